/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.genericstructure.commonpatterns.languagedatamodel;

import autosar3x.genericstructure.infrastructure.ARObject;

public class L2 extends ARObject {
	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
