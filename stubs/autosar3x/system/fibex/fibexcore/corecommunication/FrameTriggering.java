/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class FrameTriggering extends Identifiable {
	private Frame frame;
	private final EList<FramePort> framePorts = new BasicEList<FramePort>();

	public Frame getFrame() {
		return frame;
	}

	public void setFrame(Frame frame) {
		this.frame = frame;
	}

	public EList<FramePort> getFramePorts() {
		return framePorts;
	}

	/** The PhysicalChannel that holds this object. */
	public PhysicalChannel getPhysicalChannel() {
		return (PhysicalChannel) eContainer();
	}
}
