/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.commonstructure.datadefproperties;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.datatype.computationmethod.CompuMethod;

public class SwDataDefProps extends ARObject {
	private CompuMethod compuMethod;

	public CompuMethod getCompuMethod() {
		return compuMethod;
	}

	public void setCompuMethod(CompuMethod compuMethod) {
		this.compuMethod = compuMethod;
	}
}
