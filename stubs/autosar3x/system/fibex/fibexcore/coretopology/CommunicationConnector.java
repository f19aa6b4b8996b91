/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.system.fibex.fibexcore.coretopology;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

public class CommunicationConnector extends Identifiable {
	private PhysicalChannel channel;
	private Integer nmAddress;
	private Integer tpAddress;

	public PhysicalChannel getChannel() {
		return channel;
	}

	public void setChannel(PhysicalChannel channel) {
		this.channel = channel;
	}

	public Integer getNmAddress() {
		return nmAddress;
	}

	public void setNmAddress(Integer nmAddress) {
		this.nmAddress = nmAddress;
	}

	public Integer getTpAddress() {
		return tpAddress;
	}

	public void setTpAddress(Integer tpAddress) {
		this.tpAddress = tpAddress;
	}

	/** The EcuInstance that holds this object. */
	public EcuInstance getEcuInstance() {
		return (EcuInstance) eContainer();
	}
}
