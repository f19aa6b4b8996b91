/*
 * Exports AUTOSAR models built in memory to CanDB files and checks the written lines, or the
 * strings of a single frame. The private builders at the end assemble clusters, ECUs with one
 * connector each, frames, PDUs and signals, and the pluglet hook test reuses canCluster. A test
 * whose export opens a save dialog starts a Dialogs answer first, because the export call blocks
 * until the dialog closes. It stops that answer right after the call.
 */
package export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import autosar3x.commonstructure.datadefproperties.SwDataDefProps;
import autosar3x.genericstructure.commonpatterns.admindata.AdminData;
import autosar3x.genericstructure.commonpatterns.enumerations.ByteOrderEnum;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.L2;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.LEnum;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.MultiLanguageOverviewParagraph;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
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
import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.datatype.datatypes.OpaqueType;
import autosar3x.swcomponent.datatype.datatypes.PrimitiveType;
import autosar3x.swcomponent.datatype.datatypes.RangeType;
import autosar3x.swcomponent.datatype.datatypes.RealType;
import autosar3x.swcomponent.datatype.localconstraints.Limit;
import autosar3x.swcomponent.datatype.units.Unit;
import autosar3x.system.fibex.fibex4can.cancommunication.CanFrameTriggering;
import autosar3x.system.fibex.fibex4can.cantopology.CanCluster;
import autosar3x.system.fibex.fibex4lin.lincommunication.LinFrameTriggering;
import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;
import autosar3x.system.fibex.fibex4lin.lintopology.LinMaster;
import autosar3x.system.fibex.fibex4lin.lintopology.LinSlave;
import autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.CommConnectorPort;
import autosar3x.system.fibex.fibexcore.corecommunication.Frame;
import autosar3x.system.fibex.fibexcore.corecommunication.FramePort;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.PduToFrameMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalPort;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.CyclicTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.EventControlledTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.TimeRangeType;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExportCANDBTest {

	/**
	 * JUnit gives each test a new empty folder and deletes it afterwards; the save dialog answers
	 * paste it, so each exported file lands there.
	 */
	@TempDir
	Path dir;

	@Test
	void exportsACanCluster() throws Exception {
		CanCluster canCluster = canCluster(new ARPackage());
		// Started before the export, which blocks until its save dialog closes; one dialog is
		// answered for each cluster exported.
		Process answer = Dialogs.saveInto(dir, 1);

		String file = new ExportCANDB().exportToCANDB(canCluster);

		// Stopped right after the export, so a step still waiting for a dialog cannot answer one
		// that a later test opens.
		Dialogs.stop(answer);
		// The name kept from the save dialog is the cluster's short name plus .dbc, so only the
		// folder is typed in.
		assertEquals(dir.resolve("Body_CAN.dbc").toString(), file);
		// For Speed: start 7, length 16, @0 from the Motorola mapping, (0.5,1) from (2 + 1 * x) /
		// 2, [0|250] from the scale limits, unit km_h, and Door as receiver through its IN port.
		// Lock is @1 from its Intel mapping, with [-8|7] from its range. Window, which has no
		// limits, spans minus to plus Double.MAX_VALUE. The Gateway comment is the English text at
		// index 1, GenMsgCycleTime 100 is the 0.1 s repeating time in ms, and the three addresses
		// come from the ECU and its connector.
		assertLines(file,
				"BU_:  Gateway Door",
				"BO_ 256 Status: 8 Gateway",
				" SG_ Speed : 7|16@0+ (0.5,1) [0|250] \"km_h\" Door",
				" SG_ Lock : 16|4@1- (1,0) [-8|7] \"\" Vector__XXX",
				" SG_ Window : 24|8@0- (1,0) [-1.7976931348623157E308|1.7976931348623157E308] \"\" Vector__XXX",
				"CM_ BU_ Gateway \"Central gateway \";",
				"CM_ BO_ 256 \"Door status \";",
				"BA_DEF_ BO_  \"GenMsgCycleTime\" INT 0 0;",
				"BA_DEF_DEF_  \"GenMsgCycleTime\" 0;",
				"BA_ \"GenMsgCycleTime\" BO_ 256 100;",
				"BA_ \"GenSigSendType\" SG_ 256 Speed 0;",
				"BA_ \"GenSigStartValue\" SG_ 256 Speed 10;",
				"BA_ \"DiagStationAddress\" BU_ Gateway 16;",
				"BA_ \"NmStationAddress\" BU_ Gateway 5;",
				"BA_ \"TpNodeBaseAddress\" BU_ Gateway 1792;");
		// Other's connector is on another channel, so its name must not appear anywhere in the
		// file.
		assertFalse(Files.readString(Path.of(file)).contains("Other"));
	}

	@Test
	void exportsALinCluster() throws Exception {
		LinCluster linCluster = linCluster(new ARPackage());
		Process answer = Dialogs.saveInto(dir, 1);

		String file = new ExportCANDB().exportToCANDB(linCluster);

		Dialogs.stop(answer);
		// BO_ 5 LinStatus: 2 Master takes the triggering's identifier and the frame length 2.
		// LinSpeedDefinition 19.2 is the cluster speed of 19200 bit/s over 1000. Each node gets 1
		// for the controller kind it holds and 0 for the other.
		assertLines(file,
				"BU_:  Master Slave",
				"BO_ 5 LinStatus: 2 Master",
				"BA_DEF_DEF_  \"BusType\" \"LIN\";",
				"BA_DEF_DEF_  \"LinSpeedDefinition\" 19.2;",
				"BA_DEF_DEF_  \"LinProtocolVersion\" 2.1;",
				"BA_ \"BusType\" \"LIN\";",
				"BA_ \"LinMaster\" BU_ Master 1;",
				"BA_ \"LinMaster\" BU_ Slave 0;",
				"BA_ \"LinSlave\" BU_ Master 0;",
				"BA_ \"LinSlave\" BU_ Slave 1;");
	}

	@Test
	void exportsEveryClusterOfAPackage() throws Exception {
		ARPackage arPackage = new ARPackage();
		canCluster(arPackage);
		linCluster(arPackage);
		Process answer = Dialogs.saveInto(dir, 2);

		List<String> files = new ExportCANDB().exportToCANDB(arPackage);

		Dialogs.stop(answer);
		// Files come back in the order of the package elements: the CAN cluster was added before
		// the LIN one.
		assertEquals(List.of(dir.resolve("Body_CAN.dbc").toString(), dir.resolve("Body_LIN.dbc").toString()), files);
		assertLines(files.get(1), "BA_ \"LinMaster\" BU_ Master 1;");
	}

	@Test
	void exportsEveryClusterOfTheProjectOnly() throws Exception {
		// Both models go into the one workspace resource set, one per project, so the export has
		// to tell them apart by project.
		model("Powertrain", "Engine_CAN");
		model("Chassis", "Brake_CAN");
		// The proxy answers "Powertrain" to each method called on it, so that is the project's
		// name.
		IProject project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(),
				new Class<?>[] { IProject.class }, (proxy, method, args) -> "Powertrain");
		// Two dialogs are answered so that an export of Brake_CAN would write its file and fail
		// the last assert, instead of blocking on a dialog with no answer.
		Process answer = Dialogs.saveInto(dir, 2);

		new ExportCANDB().exportToCANDB(project);

		Dialogs.stop(answer);
		assertTrue(Files.exists(dir.resolve("Engine_CAN.dbc")));
		assertFalse(Files.exists(dir.resolve("Brake_CAN.dbc")));
	}

	@Test
	void keepsOrOverwritesAnExistingFileAndGivesNullOnAWriteError() throws Exception {
		// The file already exists with the content kept, so an export to it asks whether to
		// overwrite it.
		String file = Files.writeString(dir.resolve("Body_CAN.dbc"), "kept").toString();
		PhysicalChannel channel = new PhysicalChannel();
		List<CANDBFrame> frames = new ArrayList<CANDBFrame>();
		ExportCANDB exporter = new ExportCANDB();

		// a file that cannot be opened
		assertNull(exporter.exportToCANDBFile(file + "/Body_CAN.dbc", channel, false, frames));

		Process answer = Dialogs.answer("CANDBExport", " key alt+n");
		// alt+n answers No: the export gives null and the file keeps its content.
		assertNull(exporter.exportToCANDBFile(file, channel, false, frames));
		Dialogs.stop(answer);
		assertEquals("kept", Files.readString(Path.of(file)));

		// Tab to "Apply to all", tick it, then the default button: Yes
		answer = Dialogs.answer("CANDBExport", " key Tab space Return");
		// Yes, with Apply to all ticked, overwrites the file. Even with no frames and a bare
		// channel, the file now starts with the VERSION header.
		assertEquals(file, exporter.exportToCANDBFile(file, channel, false, frames));
		Dialogs.stop(answer);
		assertTrue(Files.readString(Path.of(file)).startsWith("VERSION"));

		// The file is reset, but the same exporter remembers Apply to all. No question opens, the
		// waiting alt+n is never pressed, and the file is overwritten again.
		Files.writeString(Path.of(file), "kept");
		answer = Dialogs.answer("CANDBExport", " key alt+n");
		assertEquals(file, exporter.exportToCANDBFile(file, channel, false, frames));
		Dialogs.stop(answer);
		assertTrue(Files.readString(Path.of(file)).startsWith("VERSION"));

		// an existing file that cannot be written: no space left
		assertNull(exporter.exportToCANDBFile("/dev/full", channel, false, frames));
	}

	@Test
	void blankNameOrNoChannelGivesNoFileAndNoDialog() throws Exception {
		// A short name made of one space is treated as blank.
		CanCluster canCluster = named(new CanCluster(), " ");
		canCluster.getPhysicalChannels().add(new PhysicalChannel());

		// a save dialog, if one opened, would be cancelled and fail the test
		Process answer = Dialogs.answer(Dialogs.SAVE, " key Escape");

		// If a save dialog opened here, Escape would cancel it and the export would throw instead
		// of giving null.
		assertNull(new ExportCANDB().exportToCANDB(canCluster));
		// This LIN cluster has a name but no physical channel, which also gives null.
		assertNull(new ExportCANDB().exportToCANDB(named(new LinCluster(), "Body_LIN")));
		Dialogs.stop(answer);
	}

	@Test
	void cancelledSaveDialogCancelsTheExport() throws Exception {
		CanCluster canCluster = canCluster(new ARPackage());
		Process answer = Dialogs.answer(Dialogs.SAVE, " key Escape");

		// A cancelled dialog comes out as an OperationCanceledException, not as a null result as
		// in the blank and channelless cases.
		assertThrows(OperationCanceledException.class, () -> new ExportCANDB().exportToCANDB(canCluster));
		Dialogs.stop(answer);
	}

	@Test
	void framesWithEventTimingOtherSignalTypesAndMissingParts() {
		SignalIPdu pdu = new SignalIPdu();
		// With event-controlled timing only, the frame gets no cycle time and its signals get no
		// send type.
		pdu.setIPduTimingSpecification(new IPduTiming());
		pdu.getIPduTimingSpecification().setEventControlledTiming(new EventControlledTiming());
		// No sender is given, so no frame port is made and the sender is Vector__XXX. The
		// identifier is never set and shows as 0.
		FrameTriggering triggering = frame(new PhysicalChannel(), new CanFrameTriggering(), "Climate", pdu, null);
		RealLiteral temperature = new RealLiteral();
		temperature.setValue(20.5);
		// A real type from -40 to 85 at start 0 with length 8 gives 0|8@0- [-40|85].
		SystemSignal temperatureSignal = systemSignal("Temperature", range(new RealType(), "-40", "85"), temperature, 8);
		temperatureSignal.setDesc(desc());
		mapping(pdu, temperatureSignal, 0);
		BooleanLiteral on = new BooleanLiteral();
		on.setValue(true);
		SystemSignalGroup group = new SystemSignalGroup();
		// Both group members are exported at the group's start 8. The boolean Fan gets [0|1] and
		// start value 1 for true; the opaque Raw gets [0|0] and no start value.
		group.getSystemSignals().add(systemSignal("Fan", new BooleanType(), on, 1));
		group.getSystemSignals().add(systemSignal("Raw", new OpaqueType(), null, 7));
		// Raw's only text sits at index 0, but its language is EN, whose index is 1, so its
		// comment is empty.
		group.getSystemSignals().get(1).setDesc(desc("Raw bytes"));
		group.getSystemSignals().get(1).setAdminData(new AdminData());
		group.getSystemSignals().get(1).getAdminData().setLanguage(LEnum.EN);
		mapping(pdu, group, 8);
		// a constant on a scale with no limits
		IntegerType mode = new IntegerType();
		mode.setSwDataDefProps(new SwDataDefProps());
		mode.getSwDataDefProps().setCompuMethod(new CompuMethod());
		mode.getSwDataDefProps().getCompuMethod().setCompuInternalToPhys(linear("0", "3", "0", "1", "1"));
		// The one scale that linear built becomes a constant, with no limits and contents that
		// hold no rational coefficients. It is exported as (1,0) with plus or minus
		// Double.MAX_VALUE.
		CompuScale constant = ((CompuScales) mode.getSwDataDefProps().getCompuMethod().getCompuInternalToPhys()
				.getCompuContentType()).getCompuScales().get(0);
		constant.setLowerLimit(null);
		constant.setUpperLimit(null);
		constant.setCompuScaleContentsType(new CompuScaleContents());
		mapping(pdu, systemSignal("Mode", mode, null, 2), 16);

		CANDBFrame frame = new CANDBFrame(triggering.getFrame(), triggering, false);

		assertEquals("\nBO_ 0 Climate: 1 Vector__XXX"
				+ "\n SG_ Temperature : 0|8@0- (1,0) [-40|85] \"\" Vector__XXX"
				+ "\n SG_ Fan : 8|1@0+ (1,0) [0|1] \"\" Vector__XXX"
				+ "\n SG_ Raw : 8|7@0+ (1,0) [0|0] \"\" Vector__XXX"
				+ "\n SG_ Mode : 16|2@0- (1,0) [-1.7976931348623157E308|1.7976931348623157E308] \"\" Vector__XXX",
				frame.toCANDBString());
		// no text in the description's language: no comment
		frame.getComments().forEach(comment -> assertEquals("", comment.toCANDBString()));
		// Only Temperature and Fan have an init value; Raw and Mode have none and give no start
		// value symbol.
		assertEquals(List.of("BA_ \"GenSigStartValue\" SG_ 0 Temperature 20.5;", "BA_ \"GenSigStartValue\" SG_ 0 Fan 1;"),
				frame.getGenSigStartValueSymbols());
		assertNull(frame.getGenMsgCycleTimeSymbol());
		assertTrue(frame.getGenSigSendTypeSymbols().isEmpty());
	}

	/**
	 * A CAN cluster Body_CAN in the package: Gateway sends frame Status (256) every 100 ms, with Speed
	 * (Motorola, through a compu method, read by Door) and Lock (Intel), and on an event PDU Window
	 * (real, with no limits); Other is on another channel.
	 */
	static CanCluster canCluster(ARPackage arPackage) {
		PhysicalChannel channel = new PhysicalChannel();
		CanCluster canCluster = cluster(arPackage, new CanCluster(), "Body_CAN", channel);
		EcuInstance gateway = ecu(arPackage, "Gateway", channel);
		// These become DiagStationAddress 16, NmStationAddress 5 and TpNodeBaseAddress 1792 on
		// Gateway.
		gateway.setDiagnosticAddress(16);
		gateway.getConnectors().get(0).setNmAddress(5);
		gateway.getConnectors().get(0).setTpAddress(1792);
		// Texts follow LEnum order, so the admin language EN (value 1) selects index 1, Central
		// gateway.
		gateway.setDesc(desc("Zentrales Gateway", "Central gateway"));
		gateway.setAdminData(new AdminData());
		gateway.getAdminData().setLanguage(LEnum.EN);
		EcuInstance door = ecu(arPackage, "Door", channel);
		ecu(arPackage, "Other", new PhysicalChannel());

		SignalIPdu pdu = new SignalIPdu();
		pdu.setIPduTimingSpecification(new IPduTiming());
		pdu.getIPduTimingSpecification().setCyclicTiming(new CyclicTiming());
		pdu.getIPduTimingSpecification().getCyclicTiming().setRepeatingTime(new TimeRangeType());
		// A 0.1 s repeating time is exported as GenMsgCycleTime 100.
		pdu.getIPduTimingSpecification().getCyclicTiming().getRepeatingTime().setValue(0.1);
		CanFrameTriggering triggering = new CanFrameTriggering();
		triggering.setIdentifier(256);
		// Gateway sends through an OUT frame port; length 8 gives BO_ 256 Status: 8 Gateway.
		frame(channel, triggering, "Status", pdu, gateway).getFrame().setFrameLength(8);
		triggering.getFrame().setDesc(desc("Door status"));

		IntegerType speedType = new IntegerType();
		speedType.setSwDataDefProps(new SwDataDefProps());
		speedType.getSwDataDefProps().setCompuMethod(new CompuMethod());
		// Limits 0 to 250 with coefficients 2 and 1 over 2 give physical = (2 + x) / 2 = 0.5 * x +
		// 1, exported as (0.5,1) [0|250].
		speedType.getSwDataDefProps().getCompuMethod().setCompuInternalToPhys(linear("0", "250", "2", "1", "2"));
		speedType.getSwDataDefProps().getCompuMethod().setUnit(named(new Unit(), "km_h"));
		IntegerLiteral speed = new IntegerLiteral();
		speed.setValue(10);
		ISignalTriggering read = new ISignalTriggering();
		// The read triggering points at the mapping's own ISignal, which ties Door's IN port to
		// Speed.
		read.setSignal(mapping(pdu, systemSignal("Speed", speedType, speed, 16), 7).getSignal());
		read.getISignalPorts().add(port(new SignalPort(), communicationDirectionType.IN, door));
		channel.getISignalTriggerings().add(read);
		// The byte order is switched after mapping() set Motorola, which gives Lock @1.
		mapping(pdu, systemSignal("Lock", range(new IntegerType(), "-8", "7"), null, 4), 16)
				.setPackingByteOrder(ByteOrderEnum.MOST_SIGNIFICANT_BYTE_LAST);

		SignalIPdu events = new SignalIPdu();
		events.setIPduTimingSpecification(new IPduTiming());
		events.getIPduTimingSpecification().setEventControlledTiming(new EventControlledTiming());
		// A second PDU in the same frame, so its Window signal is listed under the same BO_ 256.
		triggering.getFrame().getPduToFrameMappings().add(new PduToFrameMapping());
		triggering.getFrame().getPduToFrameMappings().get(1).setPdu(events);
		mapping(events, systemSignal("Window", new RealType(), null, 8), 24);
		return canCluster;
	}

	/**
	 * A LIN cluster Body_LIN at 19200 bit/s in the package: Master, its LIN master, sends frame LinStatus (5).
	 */
	static LinCluster linCluster(ARPackage arPackage) {
		PhysicalChannel channel = new PhysicalChannel();
		LinCluster linCluster = cluster(arPackage, new LinCluster(), "Body_LIN", channel);
		// Exported as LinSpeedDefinition 19.2.
		linCluster.setSpeed(19200);
		linCluster.setProtocolVersion("2.1");
		EcuInstance master = ecu(arPackage, "Master", channel);
		// The kind of controller decides the LinMaster and LinSlave values: 1 for the node holding
		// that kind, 0 for the other.
		master.getCommControllers().add(new LinMaster());
		ecu(arPackage, "Slave", channel).getCommControllers().add(new LinSlave());
		LinFrameTriggering triggering = new LinFrameTriggering();
		triggering.setIdentifier(5);
		frame(channel, triggering, "LinStatus", new SignalIPdu(), master).getFrame().setFrameLength(2);
		return linCluster;
	}

	/**
	 * Loads in the workspace a model of the project, holding a CAN cluster.
	 */
	private static void model(String project, String cluster) {
		AUTOSAR autosar = new AUTOSAR();
		autosar.getTopLevelPackages().add(new ARPackage());
		cluster(autosar.getTopLevelPackages().get(0), new CanCluster(), cluster, new PhysicalChannel());
		// Each model sits at platform:/resource/<project>/system.arxml in the shared resource set,
		// where the project export has to find it.
		Resource resource = new ResourceImpl(URI.createPlatformResourceURI(project + "/system.arxml", true));
		resource.getContents().add(autosar);
		EcorePlatformUtil.getResourceSet().getResources().add(resource);
	}

	/**
	 * Adding the cluster to the package's elements makes the package its container in these stubs.
	 */
	private static <T extends CommunicationCluster> T cluster(ARPackage arPackage, T cluster, String name,
			PhysicalChannel channel) {
		named(cluster, name).getPhysicalChannels().add(channel);
		arPackage.getElements().add(cluster);
		return cluster;
	}

	private static EcuInstance ecu(ARPackage arPackage, String name, PhysicalChannel channel) {
		EcuInstance ecu = named(new EcuInstance(), name);
		// One connector per ECU, on the given channel; port() and the address setters all use
		// connector 0.
		ecu.getConnectors().add(new CommunicationConnector());
		ecu.getConnectors().get(0).setChannel(channel);
		arPackage.getElements().add(ecu);
		return ecu;
	}

	private static FrameTriggering frame(PhysicalChannel channel, FrameTriggering triggering, String name,
			SignalIPdu pdu, EcuInstance sender) {
		triggering.setFrame(named(new Frame(), name));
		triggering.getFrame().getPduToFrameMappings().add(new PduToFrameMapping());
		triggering.getFrame().getPduToFrameMappings().get(0).setPdu(pdu);
		// A null sender makes no frame port, so the frame has no sending ECU.
		if (sender != null) {
			triggering.getFramePorts().add(port(new FramePort(), communicationDirectionType.OUT, sender));
		}
		channel.getFrameTriggerings().add(triggering);
		return triggering;
	}

	/**
	 * Serves frame ports and signal ports alike; the ECU must already have a connector, which
	 * ecu() gives it.
	 */
	private static <T extends CommConnectorPort> T port(T port, communicationDirectionType direction, EcuInstance ecu) {
		port.setCommunicationDirection(direction);
		port.setCommunicationConnector(ecu.getConnectors().get(0));
		return port;
	}

	/**
	 * Maps the signal into the PDU, Motorola first, through a new ISignal.
	 */
	private static ISignalToIPduMapping mapping(SignalIPdu pdu, AbstractSignal systemSignal, int start) {
		ISignalToIPduMapping mapping = new ISignalToIPduMapping();
		mapping.setSignal(new ISignal());
		mapping.getSignal().setSystemSignal(systemSignal);
		// Motorola by default; callers change it on the returned mapping, as Lock does.
		mapping.setPackingByteOrder(ByteOrderEnum.MOST_SIGNIFICANT_BYTE_FIRST);
		mapping.setStartPosition(start);
		pdu.getSignalToPduMappings().add(mapping);
		return mapping;
	}

	private static SystemSignal systemSignal(String name, PrimitiveType type, ARObject initValue, int length) {
		SystemSignal systemSignal = named(new SystemSignal(), name);
		systemSignal.setDataType(type);
		// A null init value gives no GenSigStartValue for the signal.
		systemSignal.setInitValue(initValue);
		systemSignal.setLength(length);
		return systemSignal;
	}

	private static <T extends RangeType> T range(T type, String lower, String upper) {
		// Limits are given as text; Lock's -8 and 7 come out as [-8|7].
		type.setLowerLimit(new ARLimit());
		type.getLowerLimit().setValue(lower);
		type.setUpperLimit(new ARLimit());
		type.getUpperLimit().setValue(upper);
		return type;
	}

	/**
	 * A linear conversion on one scale: physical = (offset + factor * internal) / divisor.
	 */
	private static Compu linear(String lower, String upper, String offset, String factor, String divisor) {
		CompuScale scale = new CompuScale();
		scale.setLowerLimit(new Limit());
		scale.getLowerLimit().setText(lower);
		scale.setUpperLimit(new Limit());
		scale.getUpperLimit().setText(upper);
		CompuRationalCoeffs coeffs = new CompuRationalCoeffs();
		coeffs.setCompuNumerator(new CompuNominatorDenominator());
		// The numerator holds offset then factor and the denominator holds the divisor, so
		// linear(0, 250, 2, 1, 2) gives (2 + x) / 2.
		coeffs.getCompuNumerator().getVs().addAll(List.of(offset, factor));
		coeffs.setCompuDenominator(new CompuNominatorDenominator());
		coeffs.getCompuDenominator().getVs().add(divisor);
		scale.setCompuScaleContentsType(new CompuScaleRationalFormula());
		((CompuScaleRationalFormula) scale.getCompuScaleContentsType()).setCompuRationalCoeffs(coeffs);
		CompuScales scales = new CompuScales();
		scales.getCompuScales().add(scale);
		Compu compu = new Compu();
		compu.setCompuContentType(scales);
		return compu;
	}

	/**
	 * A description with one text per language, in LEnum order.
	 */
	private static MultiLanguageOverviewParagraph desc(String... texts) {
		MultiLanguageOverviewParagraph desc = new MultiLanguageOverviewParagraph();
		// With no texts the description is empty, as for Temperature, and no comment comes out.
		for (String text : texts) {
			L2 l2 = new L2();
			l2.setText(text);
			desc.getL2s().add(l2);
		}
		return desc;
	}

	private static <T extends Identifiable> T named(T identifiable, String shortName) {
		identifiable.setShortName(shortName);
		return identifiable;
	}

	private static void assertLines(String file, String... expected) throws Exception {
		List<String> lines = Files.readAllLines(Path.of(file));
		// Checks only that each expected line is present, not their order or any other lines; a
		// failure names the missing line.
		for (String line : expected) {
			assertTrue(lines.contains(line), line);
		}
	}
}
