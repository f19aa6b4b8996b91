/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.system.fibex.fibexcore.corecommunication;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class SystemSignalGroup extends AbstractSignal {
	private final EList<SystemSignal> systemSignals = new BasicEList<SystemSignal>();

	public EList<SystemSignal> getSystemSignals() {
		return systemSignals;
	}
}
