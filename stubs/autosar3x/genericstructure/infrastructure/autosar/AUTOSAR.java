/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.genericstructure.infrastructure.autosar;

import autosar3x.genericstructure.infrastructure.ARObject;

import org.eclipse.emf.common.util.EList;

public class AUTOSAR extends ARObject {
	private final EList<ARPackage> topLevelPackages = ownedList();

	public EList<ARPackage> getTopLevelPackages() {
		return topLevelPackages;
	}
}
