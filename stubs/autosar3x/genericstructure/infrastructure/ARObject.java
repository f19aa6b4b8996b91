/* Stand-in for the base class of the AUTOSAR 3.x metamodel (Artop autosar3x): containment as in EMF. */
package autosar3x.genericstructure.infrastructure;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class ARObject extends MinimalEObjectImpl.Container {
	private final EList<EObject> contents = new BasicEList<EObject>();

	/**
	 * The objects this one holds, in the order they were added: what eAllContents() walks.
	 */
	@Override
	public EList<EObject> eContents() {
		return contents;
	}

	/**
	 * Make this object the container of the given one.
	 * 
	 * @param child Object to hold, may be null
	 * @return The child
	 */
	protected <T extends ARObject> T adopt(T child) {
		if (child != null) {
			child.eContainer = this;
			contents.add(child);
		}
		return child;
	}

	/**
	 * @return A list whose elements this object holds
	 */
	protected <T extends ARObject> EList<T> ownedList() {
		return new BasicEList<T>() {
			private static final long serialVersionUID = 1L;

			@Override
			protected void didAdd(int index, T child) {
				adopt(child);
			}
		};
	}
}
