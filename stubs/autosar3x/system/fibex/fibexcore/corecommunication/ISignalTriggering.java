/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class ISignalTriggering extends Identifiable {
	private ISignal signal;
	private final EList<SignalPort> iSignalPorts = new BasicEList<SignalPort>();

	public ISignal getSignal() {
		return signal;
	}

	public void setSignal(ISignal signal) {
		this.signal = signal;
	}

	public EList<SignalPort> getISignalPorts() {
		return iSignalPorts;
	}
}
