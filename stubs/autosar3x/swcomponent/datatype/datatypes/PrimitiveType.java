/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.swcomponent.datatype.datatypes;

import autosar3x.commonstructure.datadefproperties.SwDataDefProps;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;

public class PrimitiveType extends PackageableElement {
	private SwDataDefProps swDataDefProps;

	public SwDataDefProps getSwDataDefProps() {
		return swDataDefProps;
	}

	public void setSwDataDefProps(SwDataDefProps swDataDefProps) {
		this.swDataDefProps = swDataDefProps;
	}
}
