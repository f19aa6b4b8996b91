/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;

import org.eclipse.emf.common.util.EList;

public class SignalIPdu extends PackageableElement {
	private final EList<ISignalToIPduMapping> signalToPduMappings = ownedList();
	private IPduTiming iPduTimingSpecification;

	public EList<ISignalToIPduMapping> getSignalToPduMappings() {
		return signalToPduMappings;
	}

	public IPduTiming getIPduTimingSpecification() {
		return iPduTimingSpecification;
	}

	public void setIPduTimingSpecification(IPduTiming iPduTimingSpecification) {
		this.iPduTimingSpecification = iPduTimingSpecification;
	}
}
