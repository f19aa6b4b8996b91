/* Stand-in for the Eclipse workbench, which runs only inside Eclipse: it gives SWT's display. */
package org.eclipse.ui;

import org.eclipse.swt.widgets.Display;

public class PlatformUI {

	private static final PlatformUI WORKBENCH = new PlatformUI();

	public static PlatformUI getWorkbench() {
		return WORKBENCH;
	}

	public Display getDisplay() {
		return Display.getDefault();
	}
}
