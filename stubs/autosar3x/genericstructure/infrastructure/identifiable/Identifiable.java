/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.genericstructure.infrastructure.identifiable;

import autosar3x.genericstructure.commonpatterns.admindata.AdminData;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.MultiLanguageOverviewParagraph;
import autosar3x.genericstructure.infrastructure.ARObject;

public class Identifiable extends ARObject {
	private String shortName;
	private MultiLanguageOverviewParagraph desc;
	private AdminData adminData;

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public MultiLanguageOverviewParagraph getDesc() {
		return desc;
	}

	/**
	 * No container is set here, unlike the EMF model, where desc is a containment.
	 */
	public void setDesc(MultiLanguageOverviewParagraph desc) {
		this.desc = desc;
	}

	public AdminData getAdminData() {
		return adminData;
	}

	public void setAdminData(AdminData adminData) {
		this.adminData = adminData;
	}
}
