/* Stand-in for the AUTOSAR tool's model utilities: the AUTOSAR roots of a project. */
package com.geensys.ab.common30.utils;

import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class AutosarUtil {

	/**
	 * @return The AUTOSAR roots of the models of the project that holds the object's model, none for null
	 */
	public static List<AUTOSAR> getAllAutosars(EObject eObject) {
		List<AUTOSAR> autosars = new ArrayList<AUTOSAR>();
		if (eObject == null || eObject.eResource() == null) {
			return autosars;
		}
		String project = eObject.eResource().getURI().segment(1);
		for (Resource resource : eObject.eResource().getResourceSet().getResources()) {
			if (project.equals(resource.getURI().segment(1))) {
				for (EObject root : resource.getContents()) {
					if (root instanceof AUTOSAR) {
						autosars.add((AUTOSAR) root);
					}
				}
			}
		}
		return autosars;
	}
}
