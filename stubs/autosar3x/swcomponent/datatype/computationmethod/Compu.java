/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.swcomponent.datatype.computationmethod;

import autosar3x.genericstructure.infrastructure.ARObject;

public class Compu extends ARObject {
	private ARObject compuContentType;

	public ARObject getCompuContentType() {
		return compuContentType;
	}

	public void setCompuContentType(ARObject compuContentType) {
		this.compuContentType = compuContentType;
	}

	/** The CompuMethod that holds this object. */
	public CompuMethod getCompuMethodForCompuInternalToPhys() {
		return (CompuMethod) eContainer();
	}
}
