/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.swcomponent.datatype.computationmethod;

import autosar3x.genericstructure.infrastructure.ARObject;

public class CompuRationalCoeffs extends ARObject {
	private CompuNominatorDenominator compuNumerator;
	private CompuNominatorDenominator compuDenominator;

	public CompuNominatorDenominator getCompuNumerator() {
		return compuNumerator;
	}

	public void setCompuNumerator(CompuNominatorDenominator compuNumerator) {
		this.compuNumerator = compuNumerator;
	}

	public CompuNominatorDenominator getCompuDenominator() {
		return compuDenominator;
	}

	public void setCompuDenominator(CompuNominatorDenominator compuDenominator) {
		this.compuDenominator = compuDenominator;
	}
}
