/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.swcomponent.datatype.computationmethod;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.datatype.localconstraints.Limit;

public class CompuScale extends ARObject {
	private Limit lowerLimit;
	private Limit upperLimit;
	private CompuScaleContents compuScaleContentsType;

	public Limit getLowerLimit() {
		return lowerLimit;
	}

	/**
	 * Unlike Artop, this setter sends no EMF notification and does not adopt the limit as a
	 * contained child.
	 */
	public void setLowerLimit(Limit lowerLimit) {
		this.lowerLimit = lowerLimit;
	}

	public Limit getUpperLimit() {
		return upperLimit;
	}

	public void setUpperLimit(Limit upperLimit) {
		this.upperLimit = upperLimit;
	}

	public CompuScaleContents getCompuScaleContentsType() {
		return compuScaleContentsType;
	}

	public void setCompuScaleContentsType(CompuScaleContents compuScaleContentsType) {
		this.compuScaleContentsType = compuScaleContentsType;
	}
}
