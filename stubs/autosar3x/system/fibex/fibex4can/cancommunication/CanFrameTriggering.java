/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.system.fibex.fibex4can.cancommunication;

import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;

public class CanFrameTriggering extends FrameTriggering {
	private Integer identifier;

	public Integer getIdentifier() {
		return identifier;
	}

	public void setIdentifier(Integer identifier) {
		this.identifier = identifier;
	}
}
