/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.system.fibex.fibexcore.coretopology;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;

import org.eclipse.emf.common.util.EList;

public class CommunicationCluster extends PackageableElement {
	private final EList<PhysicalChannel> physicalChannels = ownedList();

	public EList<PhysicalChannel> getPhysicalChannels() {
		return physicalChannels;
	}

	/** The ARPackage that holds this object. */
	public ARPackage getARPackage() {
		return (ARPackage) eContainer();
	}
}
