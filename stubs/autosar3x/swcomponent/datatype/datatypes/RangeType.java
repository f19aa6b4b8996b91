/* Stand-in for the AUTOSAR 3.x metamodel (Artop autosar3x): the limits that RealType and IntegerType share. */
package autosar3x.swcomponent.datatype.datatypes;

public class RangeType extends PrimitiveType {
	private ARLimit lowerLimit;
	private ARLimit upperLimit;

	public ARLimit getLowerLimit() {
		return lowerLimit;
	}

	public void setLowerLimit(ARLimit lowerLimit) {
		this.lowerLimit = lowerLimit;
	}

	public ARLimit getUpperLimit() {
		return upperLimit;
	}

	public void setUpperLimit(ARLimit upperLimit) {
		this.upperLimit = upperLimit;
	}
}
