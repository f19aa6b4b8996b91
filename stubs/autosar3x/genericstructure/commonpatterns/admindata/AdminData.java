/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.genericstructure.commonpatterns.admindata;

import autosar3x.genericstructure.commonpatterns.languagedatamodel.LEnum;
import autosar3x.genericstructure.infrastructure.ARObject;

public class AdminData extends ARObject {
	private LEnum language;

	public LEnum getLanguage() {
		return language;
	}

	public void setLanguage(LEnum language) {
		this.language = language;
	}
}
