/*
 * Wraps one ECU instance and produces its node name and its attribute lines for diagnostic,
 * network-management and transport-protocol addresses. Static methods give the attribute
 * definition and default lines, which are the same for every ECU. Instance methods give the
 * per-ECU value lines and return null when the ECU has no such address. The node comment is built
 * once in the constructor from the node name.
 */
package export;

import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import org.eclipse.core.runtime.Assert;

public class CANDBECU {

	private static final String BU_IN_COMMENT_SYMBOL = "BU_ ";

	/**
	 * Used as the node name whenever the short name is null or blank.
	 */
	private static final String DEFAULT_ECUINSTANCE_SHORTNAME = "Autosar_EmptyShortName_ECUInstance";

	private EcuInstance ecuInst;

	private CANDBComment comment;

	static String getDiagnosticAddressDefinitionSymbol() {
		return "BA_DEF_ BU_  \"DiagStationAddress\" HEX 0 255;";
	}

	static String getDiagnosticAddressDefaultValueSymbol() {
		return "BA_DEF_DEF_  \"DiagStationAddress\" 0;";
	}

	/**
	 * Gives `BA_ "DiagStationAddress" BU_ <shortName> <address>;`, or null when the ECU has no
	 * diagnostic address. Unlike toCANDBString, it uses the raw short name without the blank-name
	 * fallback.
	 */
	public String getDiagnosticAddressSymbol() {
		String symbol = null;
		if (this.ecuInst.getDiagnosticAddress() != null) {
			symbol = new StringBuilder().append("BA_ \"DiagStationAddress\" BU_ ")
					.append(this.ecuInst.getShortName()).append(" ")
					.append(this.ecuInst.getDiagnosticAddress().toString())
					.append(";").toString();
		}
		return symbol;
	}

	static String getNmStationAddressDefinitionSymbol() {
		return "BA_DEF_ BU_  \"NmStationAddress\" HEX 0 0;";
	}

	static String getNmStationAddressDefaultValueSymbol() {
		return "BA_DEF_DEF_  \"NmStationAddress\" 0;";
	}

	/**
	 * Scans the connectors in order and uses the first one that is attached to the given channel
	 * and has an NM address. Addresses on other channels are ignored, and null is returned when no
	 * connector matches.
	 */
	public String getNmStationAddressSymbol(PhysicalChannel physicalChannel) {
		String symbol = null;
		for (CommunicationConnector cc : this.ecuInst.getConnectors()) {
			PhysicalChannel channel = cc.getChannel();
			if (channel != null && channel.equals(physicalChannel)
					&& cc.getNmAddress() != null) {
				symbol = new StringBuilder().append("BA_ \"NmStationAddress\" BU_ ")
						.append(this.ecuInst.getShortName()).append(" ")
						.append(cc.getNmAddress().toString()).append(";")
						.toString();
				break;
			}
		}
		return symbol;
	}

	static String getTpNodeBaseAddressDefinitionSymbol() {
		return "BA_DEF_ BU_  \"TpNodeBaseAddress\" HEX 0 2047;";
	}

	static String getTpNodeBaseAddressDefaultValueSymbol() {
		return "BA_DEF_DEF_  \"TpNodeBaseAddress\" 0;";
	}

	/**
	 * Same lookup as the NM address, but it reads the connector's TP address instead.
	 */
	public String getTpNodeBaseAddressSymbol(PhysicalChannel physicalChannel) {
		String symbol = null;
		for (CommunicationConnector cc : this.ecuInst.getConnectors()) {
			PhysicalChannel channel = cc.getChannel();
			if (channel != null && channel.equals(physicalChannel)
					&& cc.getTpAddress() != null) {
				symbol = new StringBuilder().append("BA_ \"TpNodeBaseAddress\" BU_ ")
						.append(this.ecuInst.getShortName()).append(" ")
						.append(cc.getTpAddress().toString()).append(";")
						.toString();
				break;
			}
		}
		return symbol;
	}

	public CANDBECU(EcuInstance e) {
		Assert.isNotNull(e);
		this.ecuInst = e;
		// ecuInst must be assigned first because toCANDBString reads it. The comment identity
		// becomes "BU_ <name>".
		this.comment = new CANDBComment(new StringBuilder().append(BU_IN_COMMENT_SYMBOL)
				.append(this.toCANDBString()).toString(), e);
	}

	public EcuInstance getECUInstance() {
		return this.ecuInst;
	}

	public CANDBComment getComment() {
		return this.comment;
	}

	/**
	 * Returns true as soon as one connector's channel equals the given channel. An ECU with no
	 * connectors gives false.
	 */
	public boolean belongToPhysicalChannel(PhysicalChannel channel) {
		boolean ret = false;
		for (CommunicationConnector cc : ecuInst.getConnectors()) {
			if (cc.getChannel().equals(channel)) {
				ret = true;
				break;
			}
		}
		return ret;
	}

	public String toCANDBString() {
		String name = DEFAULT_ECUINSTANCE_SHORTNAME;
		if (this.ecuInst != null && this.ecuInst.getShortName() != null
				&& !this.ecuInst.getShortName().trim().isEmpty()) {
			name = this.ecuInst.getShortName();
		}
		return name;
	}
}
