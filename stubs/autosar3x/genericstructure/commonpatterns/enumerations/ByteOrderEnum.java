/* Stand-in for the byte order enumeration of the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.genericstructure.commonpatterns.enumerations;

public enum ByteOrderEnum {
	MOST_SIGNIFICANT_BYTE_FIRST, MOST_SIGNIFICANT_BYTE_LAST
}
