/* Stand-in for Artop's workspace: the AUTOSAR release of a project's models. */
package org.artop.aal.common.metamodel;

public class AutosarReleaseDescriptor {

	/** The 3.x release, the only one the stand-in metamodel holds. */
	public static final AutosarReleaseDescriptor AUTOSAR_3X = new AutosarReleaseDescriptor();
}
