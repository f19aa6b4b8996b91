/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.datatype.datatypes.PrimitiveType;

public class SystemSignal extends AbstractSignal {
	private PrimitiveType dataType;
	private ARObject initValue;
	private Integer length;

	public PrimitiveType getDataType() {
		return dataType;
	}

	public void setDataType(PrimitiveType dataType) {
		this.dataType = dataType;
	}

	public ARObject getInitValue() {
		return initValue;
	}

	public void setInitValue(ARObject initValue) {
		this.initValue = initValue;
	}

	public Integer getLength() {
		return length;
	}

	public void setLength(Integer length) {
		this.length = length;
	}
}
