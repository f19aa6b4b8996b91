/* Stand-in for the AUTOSAR tool's licence server: it refuses every token, always. */
package com.geensys.ab.licensing;

public class AutosarBuilderLicenseManagement {

	private static final AutosarBuilderLicenseManagement DEFAULT = new AutosarBuilderLicenseManagement();

	public static AutosarBuilderLicenseManagement getDefault() {
		return DEFAULT;
	}

	public Token getToken(String name) {
		return new Token();
	}

	/** A licence token: its checkout is refused. */
	public static class Token {
		/**
		 * Always false in this stub, so every checkout made through it is refused.
		 */
		public final boolean checkout = false;
	}
}
