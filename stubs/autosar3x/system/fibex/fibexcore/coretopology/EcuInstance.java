/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.system.fibex.fibexcore.coretopology;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;

import org.eclipse.emf.common.util.EList;

public class EcuInstance extends PackageableElement {
	private final EList<CommunicationConnector> connectors = ownedList();
	private final EList<Identifiable> commControllers = ownedList();
	private Integer diagnosticAddress;

	public EList<CommunicationConnector> getConnectors() {
		return connectors;
	}

	public EList<Identifiable> getCommControllers() {
		return commControllers;
	}

	public Integer getDiagnosticAddress() {
		return diagnosticAddress;
	}

	/**
	 * Unlike the generated Artop setter, this stores the address without sending an EMF change
	 * notification.
	 */
	public void setDiagnosticAddress(Integer diagnosticAddress) {
		this.diagnosticAddress = diagnosticAddress;
	}
}
