/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.genericstructure.commonpatterns.languagedatamodel;

import autosar3x.genericstructure.infrastructure.ARObject;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class MultiLanguageOverviewParagraph extends ARObject {
	private final EList<L2> l2s = new BasicEList<L2>();

	public EList<L2> getL2s() {
		return l2s;
	}
}
