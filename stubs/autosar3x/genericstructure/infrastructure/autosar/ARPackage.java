/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.genericstructure.infrastructure.autosar;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;

import org.eclipse.emf.common.util.EList;

public class ARPackage extends Identifiable {
	private final EList<PackageableElement> elements = ownedList();

	public EList<PackageableElement> getElements() {
		return elements;
	}
}
