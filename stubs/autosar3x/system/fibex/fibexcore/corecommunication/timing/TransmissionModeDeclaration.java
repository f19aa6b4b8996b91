/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.system.fibex.fibexcore.corecommunication.timing;

import autosar3x.genericstructure.infrastructure.ARObject;

public class TransmissionModeDeclaration extends ARObject {
	private TransmissionModeFalseTiming transmissionModeFalseTiming;

	public TransmissionModeFalseTiming getTransmissionModeFalseTiming() {
		return transmissionModeFalseTiming;
	}

	public void setTransmissionModeFalseTiming(TransmissionModeFalseTiming transmissionModeFalseTiming) {
		this.transmissionModeFalseTiming = transmissionModeFalseTiming;
	}
}
