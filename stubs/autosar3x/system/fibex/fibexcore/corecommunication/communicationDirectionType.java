/* Stand-in for the communication direction enumeration of the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.system.fibex.fibexcore.corecommunication;

public enum communicationDirectionType {
	IN, OUT
}
