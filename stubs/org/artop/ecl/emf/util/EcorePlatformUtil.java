/* Stand-in for Artop's workspace: the models loaded in the workspace, by project. */
package org.artop.ecl.emf.util;

import java.util.ArrayList;
import java.util.List;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class EcorePlatformUtil {

	private static final ResourceSet RESOURCE_SET = new ResourceSetImpl();

	/**
	 * @return The models of the workspace, at platform:/resource/&lt;project&gt;/&lt;file&gt;: the host fills it
	 */
	public static ResourceSet getResourceSet() {
		return RESOURCE_SET;
	}

	/**
	 * @return The loaded models of the project, all of the 3.x release here
	 */
	public static List<Resource> getFilteredResources(IProject project, AutosarReleaseDescriptor release) {
		List<Resource> resources = new ArrayList<Resource>();
		for (Resource resource : RESOURCE_SET.getResources()) {
			if (resource.getURI().isPlatformResource() && resource.getURI().segment(1).equals(project.getName())) {
				resources.add(resource);
			}
		}
		return resources;
	}
}
