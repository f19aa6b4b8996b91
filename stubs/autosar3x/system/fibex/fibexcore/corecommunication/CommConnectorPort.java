/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;

public class CommConnectorPort extends Identifiable {
	private communicationDirectionType communicationDirection;
	private CommunicationConnector communicationConnector;

	public communicationDirectionType getCommunicationDirection() {
		return communicationDirection;
	}

	/**
	 * Unlike the generated Artop setter, this only stores the value and sends no EMF change
	 * notification.
	 */
	public void setCommunicationDirection(communicationDirectionType communicationDirection) {
		this.communicationDirection = communicationDirection;
	}

	public CommunicationConnector getCommunicationConnector() {
		return communicationConnector;
	}

	public void setCommunicationConnector(CommunicationConnector communicationConnector) {
		this.communicationConnector = communicationConnector;
	}
}
