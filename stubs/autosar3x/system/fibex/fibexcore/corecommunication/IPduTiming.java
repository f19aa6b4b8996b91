/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.CyclicTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.EventControlledTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.RequestControlledTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.TransmissionModeDeclaration;

/**
 * Unlike Artop, all four setters here only store the reference: the timing is not adopted as a
 * contained child, and no EMF notification is sent.
 */
public class IPduTiming extends ARObject {
	private TransmissionModeDeclaration transmissionModeDeclaration;
	private CyclicTiming cyclicTiming;
	private EventControlledTiming eventControlledTiming;
	private RequestControlledTiming requestControlledTiming;

	public TransmissionModeDeclaration getTransmissionModeDeclaration() {
		return transmissionModeDeclaration;
	}

	public void setTransmissionModeDeclaration(TransmissionModeDeclaration transmissionModeDeclaration) {
		this.transmissionModeDeclaration = transmissionModeDeclaration;
	}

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

	public RequestControlledTiming getRequestControlledTiming() {
		return requestControlledTiming;
	}

	public void setRequestControlledTiming(RequestControlledTiming requestControlledTiming) {
		this.requestControlledTiming = requestControlledTiming;
	}
}
