/*
 * Models one signal of a CAN database in the DBC text format, built from an AUTOSAR system signal,
 * its mapping into an I-PDU and the physical channel it travels on. The constructor works out the
 * layout, scaling, range, unit, sign, start value and receiving ECUs once and stores them in
 * fields. Callers then pass a frame identifier to setInitValueSymbol, setComment and
 * getGenSigSendType to build the per-frame attribute lines. toCANDBString renders the SG_ line,
 * using a default for each field the constructor left null.
 */
package export;

import autosar3x.commonstructure.datadefproperties.SwDataDefProps;
import autosar3x.genericstructure.commonpatterns.enumerations.ByteOrderEnum;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.datatype.computationmethod.Compu;
import autosar3x.swcomponent.datatype.computationmethod.CompuMethod;
import autosar3x.swcomponent.datatype.computationmethod.CompuNominatorDenominator;
import autosar3x.swcomponent.datatype.computationmethod.CompuRationalCoeffs;
import autosar3x.swcomponent.datatype.computationmethod.CompuScale;
import autosar3x.swcomponent.datatype.computationmethod.CompuScaleContents;
import autosar3x.swcomponent.datatype.computationmethod.CompuScaleRationalFormula;
import autosar3x.swcomponent.datatype.computationmethod.CompuScales;
import autosar3x.swcomponent.datatype.constants.BooleanLiteral;
import autosar3x.swcomponent.datatype.constants.IntegerLiteral;
import autosar3x.swcomponent.datatype.constants.RealLiteral;
import autosar3x.swcomponent.datatype.datatypes.ARLimit;
import autosar3x.swcomponent.datatype.datatypes.BooleanType;
import autosar3x.swcomponent.datatype.datatypes.CharType;
import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.datatype.datatypes.OpaqueType;
import autosar3x.swcomponent.datatype.datatypes.PrimitiveType;
import autosar3x.swcomponent.datatype.datatypes.RealType;
import autosar3x.swcomponent.datatype.datatypes.StringType;
import autosar3x.swcomponent.datatype.localconstraints.Limit;
import autosar3x.swcomponent.datatype.units.Unit;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalPort;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.CyclicTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.EventControlledTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.RequestControlledTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.TransmissionModeDeclaration;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.TransmissionModeFalseTiming;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;

public class CANDBSignal {
	private static final String DEFAULT_SYSTEMSIGNAL_SHORTNAME = "Autosar_EmptyShortName_SystemSignal";
	private static final Double DEFAULT_OFFSET = new Double(0);
	private static final Double DEFAULT_MIN = new Double(0);
	private static final Double DEFAULT_MAX = new Double(0);
	private static final Double DEFAULT_RESOLUTION = new Double(1);
	private static final String DEFAULT_UNIT = "\"\"";
	private static final String DEFAULT_RECEIVER = "Vector__XXX";
	private static final String DEFAULT_IS_SIGNED_SYMBOL = "-";
	private static final String DEFAULT_SIZE_SYMBOL = "8";
	private static final Integer DEFAULT_BIT_START = new Integer(0);

	/**
	 * Null when the constructor returned early. getGenSigSendType dereferences it without a check,
	 * so that method needs a fully built signal.
	 */
	private SystemSignal sysSig;
	private Integer bitStart;
	private Double resolution;
	private Double offset;
	private Double min;
	private Double max;
	private String unit;
	private String isSignedSymbol;
	/**
	 * Filled from the mapping's packing byte order. It keeps this Motorola default only when the
	 * constructor returns before reaching the mapping.
	 */
	private boolean packingOrder = true; // motorola=true, intel =false
	private CANDBComment comment;
	/**
	 * ECU short names that receive the signal on the channel. It stays null if the constructor
	 * returns early.
	 */
	private List<String> consumersNameList;
	/**
	 * An empty string means no start value, and then setInitValueSymbol builds no attribute line.
	 */
	private String initValue;
	private String initValueSymbol;
	private String genSigSendTypeSymbol;
	private ISignalToIPduMapping signalToIPduMapping;
	private CyclicTiming cyclicTiming;
	private EventControlledTiming eventControlledTiming;
	private RequestControlledTiming requestControlledTiming;

	public CyclicTiming getCyclicTiming() {
		return cyclicTiming;
	}

	public EventControlledTiming getEventControlledTiming() {
		return eventControlledTiming;
	}

	public RequestControlledTiming getRequestControlledTiming() {
		return requestControlledTiming;
	}

	public String getGenSigSendTypeSymbol() {
		return genSigSendTypeSymbol;
	}

	public String getInitValueSymbol() {
		return initValueSymbol;
	}

	/**
	 * The enum order fixes each value's index: Cyclic is 0 and NoSigSendType is 7.
	 * getGenSigSendType writes these indices, so reordering the list changes their meaning.
	 */
	static String getGenSigSendTypeDefinitionSymbol() {
		return "BA_DEF_ SG_  \"GenSigSendType\" ENUM  \"Cyclic\",\"OnWrite\",\"OnWriteWithRepetition\",\"OnChange\",\"OnChangeWithRepetition\",\"IfActive\",\"IfActiveWithRepetition\",\"NoSigSendType\";";
	}

	static String getGenSigSendTypeDefaultValueSymbol() {
		return "BA_DEF_DEF_  \"GenSigSendType\" \"NoSigSendType\";";
	}

	/**
	 * Leaves initValueSymbol unchanged (null after construction) when there is no start value or
	 * it is blank. Otherwise it builds a line such as BA_ "GenSigStartValue" SG_ 100 Speed 12;
	 * with the fallback name from getName.
	 */
	public void setInitValueSymbol(String frameID) {
		if (initValue == null) {
			return;
		}
		if ("".equals(initValue.trim())) {
			return;
		}

		initValueSymbol = new StringBuilder("BA_ \"GenSigStartValue\" SG_ ").append(frameID).append(" ")
				.append(this.getName()).append(" ").append(initValue).append(";").toString();
	}

	/**
	 * Each of the three null checks returns before any default is set, so later output falls back
	 * to the getter defaults. The mapping is stored before the signal checks, while sysSig is
	 * stored only after them.
	 */
	public CANDBSignal(SystemSignal systemSignal, ISignalToIPduMapping signalToIPduMapping,
			PhysicalChannel physicalChannel) {
		if (signalToIPduMapping == null) {
			return;
		}
		this.signalToIPduMapping = signalToIPduMapping;
		ISignal signal = signalToIPduMapping.getSignal();
		if (signal == null) {
			return;
		}
		if (systemSignal == null) {
			return;
		}
		this.sysSig = systemSignal;

		// True only for MOST_SIGNIFICANT_BYTE_FIRST (big-endian). Any other value, including null,
		// is treated as little-endian.
		this.packingOrder = signalToIPduMapping.getPackingByteOrder() == ByteOrderEnum.MOST_SIGNIFICANT_BYTE_FIRST; 

		if (this.packingOrder) {//motorola
			this.bitStart =  signalToIPduMapping.getStartPosition() ;
		}else{
			this.bitStart =  signalToIPduMapping.getStartPosition() ;
		}

		// Starts from neutral scaling (factor 1, offset 0), range 0..0, an empty quoted unit and a
		// signed type. The type branches below override only what their model supplies.
		this.unit = DEFAULT_UNIT;
		
		this.resolution = DEFAULT_RESOLUTION;
		this.offset = DEFAULT_OFFSET;
		this.min = DEFAULT_MIN;
		this.max = DEFAULT_MAX;
		
		this.isSignedSymbol = DEFAULT_IS_SIGNED_SYMBOL;
		initValue = "";
		initValueSymbol = null;
		
		PrimitiveType type=sysSig.getDataType();
		
		// A missing limit widens the range to plus or minus Double.MAX_VALUE. The sign comes from
		// the text of the lower limit only.
		if (type instanceof RealType){
			ARLimit lowerLimit=((RealType)type).getLowerLimit();
			ARLimit upperLimit=((RealType)type).getUpperLimit();
			isSignedSymbol=(lowerLimit == null)?DEFAULT_IS_SIGNED_SYMBOL: devinerIsSignedSymbol(lowerLimit);
			this.min = (lowerLimit == null) ? -Double.MAX_VALUE : Double.valueOf(lowerLimit.getValue());
			this.max = (upperLimit == null) ? Double.MAX_VALUE : Double.valueOf(upperLimit.getValue());
			
			if (sysSig.getInitValue() != null) {
				initValue = ((RealLiteral)sysSig.getInitValue()).getValue().toString();
			}
			

		}
		else if (type instanceof IntegerType){
			SwDataDefProps props = type.getSwDataDefProps();
			CompuMethod cm = (props == null) ? null : props.getCompuMethod();
			if (cm == null){
				ARLimit lowerLimit=((IntegerType)type).getLowerLimit();
				ARLimit upperLimit=((IntegerType)type).getUpperLimit();
				if (lowerLimit == null) {
					this.min = -Double.MAX_VALUE;
				} else {
					this.min = Double.valueOf(lowerLimit.getValue());
				}
				if (upperLimit == null) {
					this.max = Double.MAX_VALUE;
				} else {
					this.max = Double.valueOf(upperLimit.getValue());
				}
				isSignedSymbol=(lowerLimit == null)?DEFAULT_IS_SIGNED_SYMBOL: devinerIsSignedSymbol(lowerLimit);
			} else {
				Compu inter2phy = cm.getCompuInternalToPhys();
				CompuMethod cm2 = inter2phy.getCompuMethodForCompuInternalToPhys();
				CompuScales cmType = (CompuScales) inter2phy.getCompuContentType();
				EList<CompuScale> scales = cmType.getCompuScales();
				// Reads only the first scale; any others are ignored. The signal counts as
				// unsigned whenever the parsed minimum is zero or more.
				CompuScale scale = scales.get(0);
				Limit low = scale.getLowerLimit();
				Limit up = scale.getUpperLimit();
				
				this.min = (low == null) ? -Double.MAX_VALUE : Double.valueOf(low.getText());
				this.max = (up == null) ? Double.MAX_VALUE : Double.valueOf(up.getText());
				this.isSignedSymbol = (min >= 0) ? "+" : DEFAULT_IS_SIGNED_SYMBOL;
				
				CompuScaleContents scaleContentsType = scale.getCompuScaleContentsType();
				CompuScaleRationalFormula formula = null;
				if (scaleContentsType instanceof CompuScaleRationalFormula) {
					formula = (CompuScaleRationalFormula) scaleContentsType;
					CompuRationalCoeffs coefs = formula.getCompuRationalCoeffs();
					CompuNominatorDenominator num = coefs.getCompuNumerator();
					CompuNominatorDenominator den = coefs.getCompuDenominator();
					EList<String> vNum = num.getVs();
					EList<String> vDen = den.getVs();
					// Handles only the linear form with numerator coefficients v0 and v1 and a
					// single denominator d, giving offset v0/d and factor v1/d. Example: numerator
					// [10, 0.5] and denominator [2] give offset 5 and factor 0.25. Any other
					// coefficient count keeps offset 0 and factor 1.
					if (vNum.size() == 2 && vDen.size() == 1) {
						this.offset =  Double.valueOf(vNum.get(0)) / Double.valueOf(vDen.get(0));
						this.resolution =  Double.valueOf(vNum.get(1)) / Double.valueOf(vDen.get(0));
					}
				}
									
			    // The unit comes from the compu method that holds the internal-to-physical
			    // conversion, not from cm. Its short name is wrapped in double quotes for DBC.
			    Unit compuUnit = cm2.getUnit();
				
				if (compuUnit != null) {
					this.unit = new StringBuilder().append("\"").append(compuUnit.getShortName()).append("\"").toString();
				}
				
			}
			if (sysSig.getInitValue() != null) {
				// A literal without a value throws NullPointerException, which is swallowed, so
				// initValue stays empty and no start value is written.
				try{
					initValue = ((IntegerLiteral)sysSig.getInitValue()).getValue().toString();
				}catch(NullPointerException e){
				}
			}
			
		}
		else if (type instanceof BooleanType){
			// Booleans are unsigned with range 0..1. A start value is written as 1 or 0.
			this.max = 1.0;
			this.isSignedSymbol = "+";
			if (sysSig.getInitValue() != null) {
				try{
					initValue = (((BooleanLiteral)sysSig.getInitValue()).getValue())?"1":"0";
				}catch(NullPointerException e){
				}
			}
		}
		else if (type instanceof OpaqueType){
			this.isSignedSymbol = "+";
		}
		else if (type instanceof CharType){
			this.isSignedSymbol = "+";
		}
		else if (type instanceof StringType){
			this.isSignedSymbol = "+";
		}

		this.consumersNameList = this.findConsumers(physicalChannel,signal);
	}
	
	/**
	 * Starts from send type 7 (NoSigSendType) and clears all three cached timings, so a repeat
	 * call never keeps timings from an earlier call. It returns null with that symbol when there
	 * is no I-PDU or no I-PDU timing.
	 */
	public ARObject getGenSigSendType(String frameIdSymbol) {
		genSigSendTypeSymbol = new StringBuilder("BA_ \"GenSigSendType\" SG_ ").append(frameIdSymbol).append(" ")
				.append(this.sysSig.getShortName().trim()).append(" ").append("7;").toString();
		cyclicTiming = null;
		eventControlledTiming = null;
		requestControlledTiming = null;
		SignalIPdu signalIPdu = signalToIPduMapping.getSignalIPdu();
		if (signalIPdu == null) {
			return null;
		}
		IPduTiming iPduTiming = signalIPdu.getIPduTimingSpecification();
		if (iPduTiming == null) {
			return null;
		}
		TransmissionModeDeclaration transmissionModeDeclaration = iPduTiming.getTransmissionModeDeclaration();
		TransmissionModeFalseTiming transmissionModeFalseTiming = null;
		// A false-mode timing, when present, supplies only cyclic and event timing, so request
		// timing stays null. The direct I-PDU timings are read only when no false-mode timing
		// exists.
		if (transmissionModeDeclaration != null) {
			transmissionModeFalseTiming = transmissionModeDeclaration.getTransmissionModeFalseTiming();
			if (transmissionModeFalseTiming != null) {
				cyclicTiming = transmissionModeFalseTiming.getCyclicTiming();
				eventControlledTiming = transmissionModeFalseTiming.getEventControlledTiming();
			}
		}
		if (transmissionModeFalseTiming == null) {
			cyclicTiming = iPduTiming.getCyclicTiming();
			eventControlledTiming = iPduTiming.getEventControlledTiming();
			requestControlledTiming = iPduTiming.getRequestControlledTiming();
		}
		// PRIORITY: cyclic, event, request or none
		if (cyclicTiming != null) {
			genSigSendTypeSymbol = new StringBuilder("BA_ \"GenSigSendType\" SG_ ").append(frameIdSymbol).append(" ")
					.append(this.sysSig.getShortName().trim()).append(" ").append("0;").toString();
			return cyclicTiming;
		} else if (eventControlledTiming != null) {
			return eventControlledTiming;
		} else if (requestControlledTiming != null) {
			return requestControlledTiming;
		} else {
			return null;
		}
	}

	/**
	 * Returns "-" only when the first character of the trimmed limit text is a minus sign. For
	 * example, "-40" gives "-" and "0" gives "+".
	 */
	private String devinerIsSignedSymbol(ARLimit lowerLimit) {
		String res = "-";
		if (lowerLimit.getValue().trim().charAt(0) != '-'){
			res="+";
		}
		return res;
	}

	/**
	 * Collects the ECUs on the channel that trigger this same ISignal through an IN port. Ports
	 * without a connector or ECU, and ECUs with blank names, are skipped. One name appears once
	 * for each matching port, so duplicates are not removed.
	 */
	private ArrayList<String> findConsumers(PhysicalChannel physicalChannel, ISignal signal){
		ArrayList<String> receivers=new  ArrayList<String >();
		for (ISignalTriggering  iSignalTriggering : physicalChannel.getISignalTriggerings()) {
			if (signal.equals(iSignalTriggering.getSignal())){
				for (SignalPort signalPort : iSignalTriggering.getISignalPorts()) {
					if (signalPort.getCommunicationDirection()==communicationDirectionType.IN){
						CommunicationConnector communicationConnector=signalPort.getCommunicationConnector();
						if (communicationConnector!=null){
							EcuInstance ecuInstance=communicationConnector.getEcuInstance();
							if (ecuInstance!=null){
								if ((ecuInstance.getShortName()!=null)&&(!ecuInstance.getShortName().trim().isEmpty())){
									receivers.add(ecuInstance.getShortName());
								}
							}
						}
					}
				}
			}
		}
		return receivers;
	}

	/**
	 * The key has the form SG_ <frameID> <name>, and CANDBComment builds the text from the system
	 * signal. Without a system signal the comment is set to null.
	 */
	public void setComment(String frameID) {
		if (this.getSystemSignal() != null) {
			this.comment = new CANDBComment(new StringBuilder("SG_ ").append(frameID).append(" ").append(this.getName()).toString(),
					this.getSystemSignal());
		} else {
			this.comment = null;
		}

	}

	/**
	 * The bit length falls back to 8 when the signal or its length is missing.
	 */
	private String getSizeSymbol() {
		String sizeSymbol = DEFAULT_SIZE_SYMBOL;
		if ((sysSig == null) || (sysSig.getLength() == null))
		{
			sizeSymbol = DEFAULT_SIZE_SYMBOL;
		}
		else
		{
			sizeSymbol = this.sysSig.getLength().toString();
		}
		return sizeSymbol;
	}

	private String getBitStartSymbol() {
		if (bitStart != null) {
			return this.bitStart.toString();
		}
		return DEFAULT_BIT_START.toString();
	}

	private String getResolutionSymbol() {
		if (resolution != null) {
			return displayValue(this.resolution);
		}
		return DEFAULT_RESOLUTION.toString();
	}

	private String getOffsetSymbol() {
		if (offset != null) {
			return displayValue(this.offset);
		}
		return DEFAULT_OFFSET.toString();
	}

	private String getMinSymbol() {
		if (min != null) {
			return displayValue(this.min);
		}
		return DEFAULT_MIN.toString();
	}

	private String getMaxSymbol() {
		if (max != null) {
			return displayValue(this.max);
		}
		return DEFAULT_MAX.toString();
	}

	private String getUnit() {
		if (unit != null) {
			return this.unit;
		}
		return DEFAULT_UNIT;
	}

	private String getIsSignedSymbol() {
		if (isSignedSymbol != null) {
			return this.isSignedSymbol;
		}
		return DEFAULT_IS_SIGNED_SYMBOL;
	}

	/**
	 * Gives the DBC byte-order digit written after '@': 0 for big-endian (Motorola) and 1 for
	 * little-endian (Intel).
	 */
	private String getPackingOrderSymbol() {
		if (this.packingOrder) { // motorola =0
			return "0";
		} else {
			return "1";
		}
	}

	/**
	 * Joins the receiver names with commas, for example [A, B] gives A,B. An empty list gives the
	 * placeholder receiver.
	 */
	private String getConsumersNameListSymbol() {
		String receiverList = DEFAULT_RECEIVER;
		if (consumersNameList.size() > 0) {
			receiverList = this.consumersNameList.get(0);
			for (int i = 1; i < consumersNameList.size(); i++) {
				receiverList = new StringBuilder().append(receiverList).append(",")
						.append(this.consumersNameList.get(i)).toString();
			}
			return receiverList;
		} else {
			return DEFAULT_RECEIVER;
		}
	}

	public SystemSignal getSystemSignal() {
		return sysSig;
	}

	/**
	 * A null or blank short name is replaced by the default name. A non-blank name is returned
	 * untrimmed, unlike the trimmed name used in getGenSigSendType.
	 */
	private String getName() {
		String name = DEFAULT_SYSTEMSIGNAL_SHORTNAME;
		if ((this.sysSig != null) && (this.sysSig.getShortName() != null)) {
			if (!this.sysSig.getShortName().trim().isEmpty()) {
				name = this.sysSig.getShortName();
			}
		}
		return name;
	}

	public CANDBComment getComment() {
		return this.comment;
	}

	/**
	 * Whole numbers print without a fraction, so 2.0 gives "2" while 0.25 stays "0.25". intValue
	 * saturates, so Double.MAX_VALUE gives Integer.MAX_VALUE, the difference is not zero, and it
	 * prints as 1.7976931348623157E308.
	 */
	private String displayValue(Double x) {
		int i = x.intValue();
		if ((i - x) == 0.0) {
			return String.valueOf(i);
		} else {
			return x.toString();
		}
	}

	/**
	 * Builds a line of the form " SG_ Speed : 8|16@1+ (0.25,5) [0|100] "km/h" ECU1". The parts are
	 * start bit, length, byte-order digit and sign, then (factor,offset), [min|max], unit and
	 * receivers.
	 */
	public String toCANDBString() {
		String candbStr = " SG_ ";
		candbStr = new StringBuilder().append(candbStr).append(getName()).append(" : ").append(getBitStartSymbol())
				.append("|").append(getSizeSymbol()).append("@").append(getPackingOrderSymbol())
				.append(getIsSignedSymbol()).append(" ").append("(").append(getResolutionSymbol()).append(",")
				.append(getOffsetSymbol()).append(")").append(" ").append("[").append(getMinSymbol()).append("|")
				.append(getMaxSymbol()).append("]").append(" ").append(getUnit()).append(" ")
				.append(getConsumersNameListSymbol()).toString();
		return candbStr;
	}
}
