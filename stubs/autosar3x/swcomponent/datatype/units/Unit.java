/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.swcomponent.datatype.units;

import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;

public class Unit extends PackageableElement {
}
