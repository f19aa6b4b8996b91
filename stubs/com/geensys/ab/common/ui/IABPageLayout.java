/* Stand-in for the AUTOSAR tool's page layout: the stand-in tool shows its AR packages explorer. */
package com.geensys.ab.common.ui;

public interface IABPageLayout {

	static boolean isAATSystemExplorer() {
		return false;
	}

	static boolean isARPackagesExplorer() {
		return true;
	}
}
