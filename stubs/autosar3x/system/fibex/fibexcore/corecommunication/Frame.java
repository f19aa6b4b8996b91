/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;

import org.eclipse.emf.common.util.EList;

public class Frame extends PackageableElement {
	private Integer frameLength;
	private final EList<PduToFrameMapping> pduToFrameMappings = ownedList();

	public Integer getFrameLength() {
		return frameLength;
	}

	public void setFrameLength(Integer frameLength) {
		this.frameLength = frameLength;
	}

	public EList<PduToFrameMapping> getPduToFrameMappings() {
		return pduToFrameMappings;
	}
}
