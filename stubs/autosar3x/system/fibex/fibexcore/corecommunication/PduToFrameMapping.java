/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

public class PduToFrameMapping extends Identifiable {
	private ARObject pdu;

	public ARObject getPdu() {
		return pdu;
	}

	public void setPdu(ARObject pdu) {
		this.pdu = pdu;
	}
}
