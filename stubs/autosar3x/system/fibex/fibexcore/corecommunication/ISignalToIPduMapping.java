/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.genericstructure.commonpatterns.enumerations.ByteOrderEnum;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

public class ISignalToIPduMapping extends Identifiable {
	private ISignal signal;
	private ByteOrderEnum packingByteOrder;
	private Integer startPosition;

	public ISignal getSignal() {
		return signal;
	}

	public void setSignal(ISignal signal) {
		this.signal = signal;
	}

	public ByteOrderEnum getPackingByteOrder() {
		return packingByteOrder;
	}

	public void setPackingByteOrder(ByteOrderEnum packingByteOrder) {
		this.packingByteOrder = packingByteOrder;
	}

	public Integer getStartPosition() {
		return startPosition;
	}

	public void setStartPosition(Integer startPosition) {
		this.startPosition = startPosition;
	}

	/** The SignalIPdu that holds this object. */
	public SignalIPdu getSignalIPdu() {
		return (SignalIPdu) eContainer();
	}
}
