/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.swcomponent.datatype.computationmethod;

import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.datatype.units.Unit;

public class CompuMethod extends PackageableElement {
	private Compu compuInternalToPhys;
	private Unit unit;

	public Compu getCompuInternalToPhys() {
		return compuInternalToPhys;
	}

	public void setCompuInternalToPhys(Compu compuInternalToPhys) {
		this.compuInternalToPhys = adopt(compuInternalToPhys);
	}

	public Unit getUnit() {
		return unit;
	}

	public void setUnit(Unit unit) {
		this.unit = unit;
	}
}
