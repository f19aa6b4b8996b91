/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.swcomponent.datatype.computationmethod;

public class CompuScaleRationalFormula extends CompuScaleContents {
	private CompuRationalCoeffs compuRationalCoeffs;

	public CompuRationalCoeffs getCompuRationalCoeffs() {
		return compuRationalCoeffs;
	}

	public void setCompuRationalCoeffs(CompuRationalCoeffs compuRationalCoeffs) {
		this.compuRationalCoeffs = compuRationalCoeffs;
	}
}
