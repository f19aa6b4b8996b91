/* Stand-in for Artop's workspace: the AUTOSAR release set for a project. */
package org.artop.aal.workspace.preferences;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.eclipse.core.resources.IProject;

public class AutosarPreferenceUtil {

	public static AutosarReleaseDescriptor getAutosarRelease(IProject project) {
		return AutosarReleaseDescriptor.AUTOSAR_3X;
	}
}
