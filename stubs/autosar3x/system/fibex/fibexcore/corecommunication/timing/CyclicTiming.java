/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.system.fibex.fibexcore.corecommunication.timing;

import autosar3x.genericstructure.infrastructure.ARObject;

public class CyclicTiming extends ARObject {
	private TimeRangeType repeatingTime;

	public TimeRangeType getRepeatingTime() {
		return repeatingTime;
	}

	public void setRepeatingTime(TimeRangeType repeatingTime) {
		this.repeatingTime = repeatingTime;
	}
}
