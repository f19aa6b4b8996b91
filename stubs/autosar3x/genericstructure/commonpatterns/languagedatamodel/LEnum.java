/* Stand-in for the language enumeration of the AUTOSAR 3.x metamodel (Artop autosar3x): the few languages used here. */
package autosar3x.genericstructure.commonpatterns.languagedatamodel;

public enum LEnum {
	FOR_ALL(0), EN(1), DE(2);

	private final int value;

	LEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
