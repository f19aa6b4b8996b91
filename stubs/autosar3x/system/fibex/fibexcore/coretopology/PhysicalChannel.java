/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.system.fibex.fibexcore.coretopology;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;

import org.eclipse.emf.common.util.EList;

public class PhysicalChannel extends Identifiable {
	private final EList<FrameTriggering> frameTriggerings = ownedList();
	private final EList<ISignalTriggering> iSignalTriggerings = ownedList();

	public EList<FrameTriggering> getFrameTriggerings() {
		return frameTriggerings;
	}

	public EList<ISignalTriggering> getISignalTriggerings() {
		return iSignalTriggerings;
	}
}
