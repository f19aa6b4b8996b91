/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.system.fibex.fibex4lin.lintopology;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;

public class LinMaster extends Identifiable {
	/** The EcuInstance that holds this object. */
	public EcuInstance getEcuInstance() {
		return (EcuInstance) eContainer();
	}
}
