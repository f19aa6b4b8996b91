/*
 * Converts one frame and its triggering into a message block: a header line with identifier, name,
 * length and transmitter, followed by one line per contained signal. The constructor does all
 * collection up front. It finds the transmitter, then flattens the signals of every signal I-PDU
 * mapped into the frame, expanding signal groups into their member signals. It gathers their
 * comments, start-value lines and send-type lines into lists that are read later through getters.
 * Static methods supply the attribute definition and default lines, which are the same for every
 * frame.
 */
package export;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.fibex.fibex4can.cancommunication.CanFrameTriggering;
import autosar3x.system.fibex.fibex4lin.lincommunication.LinFrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.Frame;
import autosar3x.system.fibex.fibexcore.corecommunication.FramePort;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.PduToFrameMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.CyclicTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.EventControlledTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.RequestControlledTiming;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;

public class CANDBFrame {

	private static final String DEFAULT_TRANSMITTER = "Vector__XXX";

	private static final String DEFAULT_CANFRAME_SHORTNAME = "Autosar_EmptyShortName_Frame";

	/**
	 * Written as the frame identifier when the triggering gives none.
	 */
	private static final Integer DEFAULT_FRAME_ID = new Integer(0);

	/**
	 * Written as the frame length when the frame has none.
	 */
	private static final Integer DEFAULT_FRAME_LENGTH = new Integer(1);

	private List<CANDBSignal> signals;

	private List<CANDBComment> comments;

	private Frame frame;

	private FrameTriggering frameTriggering;

	private EcuInstance transmitter;

	private boolean isLin;

	private List<String> genSigStartValueSymbols;

	private String genMsgCycleTimeSymbol;

	private List<String> genSigSendTypeSymbols;

	public List<String> getGenSigSendTypeSymbols() {
		return genSigSendTypeSymbols;
	}

	static String getGenSigStartValueDefinitionSymbol() {
		return "BA_DEF_ SG_  \"GenSigStartValue\" FLOAT 0 0;";
	}

	static String getGenSigStartValueDefaultValueSymbol() {
		return "BA_DEF_DEF_  \"GenSigStartValue\" 0;";
	}

	public List<String> getGenSigStartValueSymbols() {
		return genSigStartValueSymbols;
	}

	/**
	 * Preconditions: ft must be non-null. It must be a LinFrameTriggering when isLin is true and a
	 * CanFrameTriggering otherwise, because getFrameIdSymbol casts it accordingly.
	 */
	public CANDBFrame(Frame inputFrame, FrameTriggering ft, boolean isLin) {
		Assert.isNotNull(inputFrame);

		this.frame = inputFrame;
		this.frameTriggering = ft;
		PhysicalChannel physicalChannel = frameTriggering
				.getPhysicalChannel();
		this.isLin = isLin;
		this.signals = new ArrayList<CANDBSignal>();
		this.comments = new ArrayList<CANDBComment>();
		this.genSigStartValueSymbols = new ArrayList<String>();
		this.genSigSendTypeSymbols = new ArrayList<String>();
		// frameTriggering must already be set, since findTransmitter and the frame-id lookups
		// below read it.
		this.transmitter = findTransmitter();

		// The frame's own comment is always the first entry in comments, with identity "BO_
		// <frameId>".
		CANDBComment frameComment = new CANDBComment(new StringBuilder().append("BO_ ")
				.append(this.getFrameIdSymbol()).toString(), frame);
		this.comments.add(frameComment);

		for (PduToFrameMapping pduToFrameMapping : this.frame
				.getPduToFrameMappings()) {

			// Only signal I-PDUs contribute signals; other PDU types and mappings without a PDU
			// are skipped.
			if (pduToFrameMapping.getPdu() != null
					&& pduToFrameMapping.getPdu() instanceof SignalIPdu) {

				SignalIPdu sIpdu = (SignalIPdu) pduToFrameMapping.getPdu();

				for (ISignalToIPduMapping iSignalToIPduMapping : sIpdu
						.getSignalToPduMappings()) {

					// Mappings without a signal, or whose signal has no system signal, add
					// nothing.
					if (iSignalToIPduMapping.getSignal() != null) {

						AbstractSignal systemSignal = iSignalToIPduMapping
								.getSignal().getSystemSignal();
						if (systemSignal != null) {

							if (systemSignal instanceof SystemSignal) {
								// es un SystemSignal.
								signals.add(new CANDBSignal(
										(SystemSignal) systemSignal,
										iSignalToIPduMapping, physicalChannel));

							} else if (systemSignal instanceof SystemSignalGroup) {
								// es un SystemSignalGroup: se añade cada señal
								// que contiene.
								SystemSignalGroup group = (SystemSignalGroup) systemSignal;
								// Each member signal of a group gets its own entry and shares the
								// group's mapping.
								for (SystemSignal sys : group.getSystemSignals()) {
									signals.add(new CANDBSignal(sys,
											iSignalToIPduMapping,
											physicalChannel));
								}
							}

						}
					}
				}
			}
		}

		// enlazar los comments de las señal con el comment del frame.
		for (CANDBSignal s : signals) {
			// enlazar comment con el comment para el Frame.
			s.setComment(this.getFrameIdSymbol());
			// The setter is called with the frame id before the comment is read back, and only
			// non-null comments are kept.
			if (s.getComment() != null) {
				comments.add(s.getComment());
			}
			// enlazar InitValue con InitValue para el Frame.
			s.setInitValueSymbol(this.getFrameIdSymbol());
			// Same order as for comments: set with the frame id first, then keep the result only
			// if it is non-null.
			if (s.getInitValueSymbol() != null) {
				genSigStartValueSymbols.add(s.getInitValueSymbol());
			}

			ARObject timing = s.getGenSigSendType(this.getFrameIdSymbol());

			// Only cyclic timing sets the cycle time and records a send-type line. When several
			// signals are cyclic, each one overwrites genMsgCycleTimeSymbol, so the last one's
			// repeating time remains. Event- and request-controlled timings contribute nothing.
			if (timing instanceof CyclicTiming) {
				this.setGenMsgCycleTimeSymbol(((CyclicTiming) timing)
						.getRepeatingTime().getValue());
				genSigSendTypeSymbols.add(s.getGenSigSendTypeSymbol());
			} else if (timing instanceof EventControlledTiming) {
				// sin GenMsgCycleTime para este timing.
			} else if (timing instanceof RequestControlledTiming) {
				// sin GenMsgCycleTime para este timing.
			}
		}
	}

	static String getMsgCycleTimeDefinitionSymbol() {
		return "BA_DEF_ BO_  \"GenMsgCycleTime\" INT 0 0;";
	}

	static String getMsgCycleTimeDefaultValueSymbol() {
		return "BA_DEF_DEF_  \"GenMsgCycleTime\" 0;";
	}

	/**
	 * Converts a value in seconds to whole milliseconds by truncation. For example, 0.0255 becomes
	 * 1000*0.0255 = 25.5, which is written as 25, giving `BA_ "GenMsgCycleTime" BO_ <frameId>
	 * 25;`.
	 */
	public void setGenMsgCycleTimeSymbol(Double value) {
		// calcula el GenMsgCycleTimeSymbol en milisegundos, sin decimales.
		genMsgCycleTimeSymbol = new StringBuilder().append("BA_ \"GenMsgCycleTime\" BO_ ")
				.append(this.getFrameIdSymbol()).append(" ")
				.append(String.valueOf(new Double(1000 * value).longValue()))
				.append(";").toString();
	}

	/**
	 * "Cyclic" is the first enum value and "NoMsgSendType" the last; the default line selects
	 * "NoMsgSendType".
	 */
	static String getGenMsgSendTypeDefinitionSymbols() {
		return new StringBuilder("BA_DEF_ BO_  \"GenMsgSendType\" ENUM  ")
				.append("\"Cyclic\",").append("\"UndefinedSendType_1\",")
				.append("\"UndefinedSendType_2\",")
				.append("\"UndefinedSendType_3\",")
				.append("\"UndefinedSendType_4\",")
				.append("\"UndefinedSendType_5\",")
				.append("\"UndefinedSendType_6\",")
				.append("\"UndefinedSendType_7\",")
				.append("\"NoMsgSendType\";").toString();
	}

	static String getGenMsgSendTypeDefaultValueSymbols() {
		// This default line begins with its own newline.
		return new StringBuilder().append("\nBA_DEF_DEF_  \"GenMsgSendType\" ")
				.append("\"NoMsgSendType\";").toString();
	}

	/**
	 * Stays null until a signal with cyclic timing is found.
	 */
	public String getGenMsgCycleTimeSymbol() {
		return genMsgCycleTimeSymbol;
	}

	public List<CANDBComment> getComments() {
		return comments;
	}

	/**
	 * Falls back to DEFAULT_TRANSMITTER when no transmitting ECU was found or its short name is
	 * blank.
	 */
	private String getProducerName() {
		String producerName = DEFAULT_TRANSMITTER;
		if (this.transmitter != null && this.transmitter.getShortName() != null
				&& !this.transmitter.getShortName().trim().isEmpty()) {
			producerName = this.transmitter.getShortName();
		}
		return producerName;
	}

	private EcuInstance findTransmitter() {
		EcuInstance e = null;
		// The first port with direction OUT whose connector has an ECU decides the transmitter;
		// later ports are not checked.
		for (FramePort fp : frameTriggering.getFramePorts()) {
			if (fp.getCommunicationDirection() == communicationDirectionType.OUT
					&& fp.getCommunicationConnector() != null
					&& fp.getCommunicationConnector().getEcuInstance() != null) {
				e = fp.getCommunicationConnector().getEcuInstance();
				break;
			}
		}
		return e;
	}

	private String getName() {
		String name = DEFAULT_CANFRAME_SHORTNAME;
		if (frame != null && frame.getShortName() != null
				&& !frame.getShortName().trim().isEmpty()) {
			name = frame.getShortName();
		}
		return name;
	}

	/**
	 * Uses the triggering's identifier as decimal text, or "0" when the triggering or its
	 * identifier is absent.
	 */
	private String getFrameIdSymbol() {
		String frameId = DEFAULT_FRAME_ID.toString();
		if (this.frameTriggering != null) {
			if (isLin) {
				Integer identifier = ((LinFrameTriggering) frameTriggering)
						.getIdentifier();
				if (identifier != null) {
					frameId = identifier.toString();
				}
			} else {
				Integer identifier = ((CanFrameTriggering) frameTriggering)
						.getIdentifier();
				if (identifier != null) {
					frameId = identifier.toString();
				}
			}
		}
		return frameId;
	}

	public Frame getFrame() {
		return this.frame;
	}

	private String getDlcSymbol() {
		String dlcSymbol = DEFAULT_FRAME_LENGTH.toString();
		if (this.frame != null && this.frame.getFrameLength() != null) {
			dlcSymbol = this.frame.getFrameLength().toString();
		}
		return dlcSymbol;
	}

	/**
	 * For example, identifier 256, name Door, length 8 and transmitter ECU1 give "\nBO_ 256 Door:
	 * 8 ECU1", followed by one line per signal in collection order.
	 */
	public String toCANDBString() {
		String candbStr = "\nBO_";
		candbStr += " " + this.getFrameIdSymbol();
		candbStr += " " + this.getName() + ":";
		candbStr += " " + this.getDlcSymbol();
		candbStr += " " + this.getProducerName();
		for (CANDBSignal s : signals) {
			candbStr += "\n" + s.toCANDBString();
		}
		return candbStr;
	}
}
