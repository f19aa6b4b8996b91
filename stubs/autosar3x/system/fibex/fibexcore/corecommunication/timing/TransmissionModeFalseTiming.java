/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.system.fibex.fibexcore.corecommunication.timing;

import autosar3x.genericstructure.infrastructure.ARObject;

public class TransmissionModeFalseTiming extends ARObject {
	private CyclicTiming cyclicTiming;
	private EventControlledTiming eventControlledTiming;

	public CyclicTiming getCyclicTiming() {
		return cyclicTiming;
	}

	public void setCyclicTiming(CyclicTiming cyclicTiming) {
		this.cyclicTiming = cyclicTiming;
	}

	public EventControlledTiming getEventControlledTiming() {
		return eventControlledTiming;
	}

	public void setEventControlledTiming(EventControlledTiming eventControlledTiming) {
		this.eventControlledTiming = eventControlledTiming;
	}
}
