/*
 * Writes a DBC text file for each CAN or LIN cluster in an AUTOSAR model. The project, package and
 * single-cluster entry points all first call readFromAutosar, which collects ECU wrappers and LIN
 * master/slave ECU names and is guarded by finishReading. Each cluster export then wraps the frame
 * triggerings of the cluster's first physical channel in CANDBFrame objects, asks the user for a
 * target path, and hands everything to exportToCANDBFile. That method writes the sections in a
 * fixed order: version, namespace keywords, nodes, messages, comments, attribute definitions,
 * defaults, then attribute values. While writing, it fills the per-export attribute lists that the
 * later sections read, so those lists must be reset before each cluster. The last chosen folder is
 * kept in a static field shared by all instances, and an overwrite answer can be remembered for
 * later files of the same instance.
 */
package export;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.system.fibex.fibex4can.cantopology.CanCluster;
import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.geensys.ab.common30.utils.AutosarUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 *	Generate CAN DB (DBC file) from autosar
 *
 *	Using :
 *
 *  ExportCANDB export = new ExportCANDB(); 
 *	export.exportToCANDB(IProject aProject);
 */
public class ExportCANDB {

	/**
	 * DBC section keywords; BS_ and NS_ open their own lines, while BU_ starts the node line that
	 * the node names are appended to.
	 */
	public static final String BU_SYMBOL = "BU_: ";
	public static final String BS_SYMBOL = "BS_: ";
	public static final String NS_SYMBOL = "NS_ : ";
	public static final String BO_SYMBOL = "BO_";
	public static final String SG_SYMBOL = "SG_ ";

	private static final String VERSION_SYMBOL = "VERSION ";
	private static final String DEFAULT_VERSION_VALUE = "\" \"";
	private static final String DEFAULT_MSG_ID = "3221225472";
	private static final String DEFAULT_MSG_SYMBOL = BO_SYMBOL + " " + DEFAULT_MSG_ID + " VECTOR__INDEPENDENT_SIG_MSG: 0 Vector__XXX";
	
	/**
	 * ECU wrappers appended by readFromAutosar and never cleared by the export methods. When nodes
	 * are written, each wrapper is filtered against the channel being exported, so ECUs read from
	 * other packages are kept but not written for an unrelated channel.
	 */
	private List<CANDBECU> ecus;

	// Comment to put in the file
	private List<CANDBComment> comments;
	
	/**
	 * Once true, readFromAutosar returns at once, so an instance reads model data only on its
	 * first call unless exportToCANDB(IProject) clears the flag for the next top-level package.
	 */
	private boolean finishReading;
	
	/**
	 * Answer to the overwrite question, reused without asking whenever fileConflictApplyAll is
	 * true; both are set only when the user ticks the toggle in resolveFileConflict.
	 */
	private boolean rememberedFileConflictResult;
	private boolean fileConflictApplyAll;
	
	// Signal starting values
	private List<String> allGenSigStartValueSymbols;
	
	// Diagnostic addresses
	private List<String> allDiagnosticAddresses;
	
	// NM addresses
	private List<String> allNmStationAddresses;
	
	// TP node base addresses
	private List<String> allTpNodeBaseAddresses;
	
	// Registry all messages cycle times
	private List<String> allGenMsgCycleTimeSymbols;
	
	// Registry all signal send types
	private List<String> allGenSigSendTypeSymbols;

	// Lin speed definition symbol
	private String linSpeedDefinitionSymbol;
	
	// Lin protocol version symbol
	private String linProtocolVersionSymbol;
	
	// Lin master + slave node attributes
	private List<String> allLinMasterSymbols;
	/**
	 * LIN node attribute value lines; they are filled while writing nodes and only when the export
	 * is for a LIN cluster.
	 */
	private List<String> allLinSlaveSymbols;
	
	/**
	 * Trimmed short names of ECUs referenced by LinSlave and LinMaster elements; as sets they hold
	 * each name once, however many elements point to it.
	 */
	private java.util.Set<String> linSlaves;
	private java.util.Set<String> linMasters;
	
	// Contain the folder path which export to 
	private static String exportPath = null;

	/**
	 * Starts with empty lists, both flags false and no remembered overwrite answer.
	 */
	public ExportCANDB() {
		super();
		initVariables();
	}

	private void initVariables() {
		this.ecus = new ArrayList<CANDBECU>();
		this.comments = new ArrayList<CANDBComment>();
		this.finishReading = false;
		this.rememberedFileConflictResult = false;
		this.fileConflictApplyAll = false;
		this.linSlaves = new java.util.HashSet<String>();
		this.linMasters = new java.util.HashSet<String>();
		this.allGenSigStartValueSymbols = new ArrayList<String>();
		this.allDiagnosticAddresses = new ArrayList<String>();
		this.allNmStationAddresses = new ArrayList<String>();
		this.allTpNodeBaseAddresses = new ArrayList<String>();
		this.allGenMsgCycleTimeSymbols = new ArrayList<String>();
		this.allGenSigSendTypeSymbols = new ArrayList<String>();
		this.allLinMasterSymbols = new ArrayList<String>();
		this.allLinSlaveSymbols = new ArrayList<String>();
	}


	/**
	 * Returns null without a dialog when the short name is null or blank or when the cluster has
	 * no physical channel. Returns null when the user declines to overwrite or writing fails, and
	 * otherwise returns the written path. Cancelling the save dialog throws
	 * OperationCanceledException.
	 */
	public String exportToCANDB(CanCluster canCluster) {	
		// Initialize	
		Assert.isNotNull(canCluster);

		if (canCluster.getShortName() == null) {
			return null;
		}

		if ( (canCluster.getShortName().trim().isEmpty()) ) {
			return null;
		}

		if (canCluster.getPhysicalChannels().size() == 0) {
			return null;
		}
		
		// Must read ECU before reading Channels to collect linMasters and linSlaves
		readFromAutosar(canCluster.getARPackage());
			
		// Assume only one channel for one cluster
		PhysicalChannel physicalChannel = canCluster.getPhysicalChannels().get(0);

		// Fresh lists for each cluster, so attribute lines gathered for a previous cluster are not
		// written again into this file.
		List<CANDBFrame> frames = new ArrayList<CANDBFrame>();
		this.allGenSigStartValueSymbols = new ArrayList<String>();
		this.allDiagnosticAddresses = new ArrayList<String>();
		this.allNmStationAddresses = new ArrayList<String>();
		this.allTpNodeBaseAddresses = new ArrayList<String>();
		this.allGenMsgCycleTimeSymbols = new ArrayList<String>();
		this.allGenSigSendTypeSymbols = new ArrayList<String>();
				
		// Convert frame triggerings to Frames used to export to file
		if (physicalChannel != null) {
			// Triggerings without a frame are skipped here. Only start-value symbols are gathered
			// at this point; the other lists are filled in exportToCANDBFile.
			for (autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering ft : physicalChannel.getFrameTriggerings()) {
				if (ft.getFrame() != null) {
					CANDBFrame frame = new CANDBFrame(ft.getFrame(), ft, false);
					frames.add(frame); 
					if (frame.getGenSigStartValueSymbols().size() > 0)
						allGenSigStartValueSymbols.addAll(frame.getGenSigStartValueSymbols());					
				}
			}
		}
		
		
		// The remembered folder makes the dialog open where the previous file was saved; the
		// proposed name is the cluster short name plus .dbc.
		String fic = queryCANDBFolderToExport(exportPath,canCluster.getShortName() + ".dbc");
		
		// Only a backslash counts as a separator. For example, "C:\out\bus.dbc" stores "C:\out". A
		// path without a backslash leaves the stored folder unchanged.
		int i = fic.lastIndexOf('\\');
		if (i > 0) {
			exportPath = fic.substring(0,i);
		}
				
		fic =  exportToCANDBFile (
				fic,
				physicalChannel,
				false,
				frames);
		
		return fic;
	}

	
	/**
	 * Ask the user for the DBC file to export to
	 * 
	 * @param oldPath  Folder initially shown, may be null
	 * @param filename Proposed file name
	 * @return Selected file path
	 * 
	 */
	private static String queryCANDBFolderToExport(String oldPath,String filename) {
		String dialogResult = null;
		
		FileDialog dialog =  new FileDialog(new Shell(), SWT.SAVE);
				  
		if (oldPath != null) {
			dialog.setFilterPath(oldPath);
		}
		dialog.setFileName(filename);
		dialog.setText("Select filename to export...");
	
		dialogResult = dialog.open();
		
		
		if (dialogResult == null)
			throw new OperationCanceledException("No CANDB file was selected !");
		
		
		return dialogResult;
	}
	
	/**
	 * Same guards, dialog and return values as the CAN variant. In addition, it resets the LIN
	 * symbol lists and builds the LIN speed and protocol-version default lines.
	 */
	public String exportToCANDB(LinCluster linCluster) {	
		// Initialize	
		Assert.isNotNull(linCluster);

		if (linCluster.getShortName() == null) {
			return null;
		}

		if ( (linCluster.getShortName().trim().isEmpty()) ) {
			return null;
		}

		if (linCluster.getPhysicalChannels().size() == 0) {
			return null;
		}
		
		// Must read ECU before reading Channels to collect linMasters and linSlaves
		readFromAutosar(linCluster.getARPackage());
			
		// Assume only one channel for one cluster
		PhysicalChannel physicalChannel = linCluster.getPhysicalChannels().get(0);

		List<CANDBFrame> frames = new ArrayList<CANDBFrame>();
		this.allGenSigStartValueSymbols = new ArrayList<String>();
		this.allDiagnosticAddresses = new ArrayList<String>();
		this.allNmStationAddresses = new ArrayList<String>();
		this.allTpNodeBaseAddresses = new ArrayList<String>();
		this.allGenMsgCycleTimeSymbols = new ArrayList<String>();
		this.allLinMasterSymbols = new ArrayList<String>();
		this.allLinSlaveSymbols = new ArrayList<String>();
		this.allGenSigSendTypeSymbols = new ArrayList<String>();
		
		// The speed is scaled by 0.001, so a speed of 20000 gives "BA_DEF_DEF_
		// \"LinSpeedDefinition\" 20.0;". Without a speed the line stays empty and is later printed
		// as a blank line.
		this.linSpeedDefinitionSymbol = "";

		if (linCluster.getSpeed() != null) {
			this.linSpeedDefinitionSymbol = "BA_DEF_DEF_  \"LinSpeedDefinition\" " + 
					String.valueOf(linCluster.getSpeed().intValue() * 0.001) + ";";
		}
				
		// The protocol version is parsed as a double; for example, "2.1" yields a default of 2.1.
		// Text that does not parse is caught below and leaves the line empty.
		this.linProtocolVersionSymbol = "";

		if (linCluster.getProtocolVersion() != null && !linCluster.getProtocolVersion().trim().isEmpty()) {
			try {
				Double version = Double.parseDouble(linCluster.getProtocolVersion());
				if (version != null) {
					this.linProtocolVersionSymbol = "BA_DEF_DEF_  \"LinProtocolVersion\" " + 
							version.toString() + ";";
				}
			}
			catch (Exception e) {
				// Nothing to do, linProtocolVersionSymbol will be empty anyway
			}
		}
		
		// Convert frame triggerings to Frames used to export to file
		if (physicalChannel != null) {
			// Unlike the CAN path, every triggering is wrapped, with the LIN flag set, whether or
			// not its frame is null.
			for (autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering ft : physicalChannel.getFrameTriggerings()) {
				CANDBFrame frame = new CANDBFrame(ft.getFrame(), ft, true);				
				frames.add(frame);
				if (frame.getGenSigStartValueSymbols().size() > 0)
					allGenSigStartValueSymbols.addAll(frame.getGenSigStartValueSymbols());
			}
		}
		
		
		String fic = queryCANDBFolderToExport(exportPath,linCluster.getShortName() + ".dbc");
		
		int i = fic.lastIndexOf('\\');
		if (i > 0) {
			exportPath = fic.substring(0,i);
		}
		
		fic =  exportToCANDBFile (
				fic,
				physicalChannel,
				true,
				frames);
		
		return fic;
	}


	/**
	 * Exports every cluster that sits directly in a top-level package of each AUTOSAR root found
	 * in the project. The paths returned by the cluster exports are discarded, and a cancelled
	 * dialog ends the whole loop through OperationCanceledException.
	 */
	public void exportToCANDB(IProject aProject) {	
		// Initialize
		EObject eObject =  retrieveContext(aProject);
	    List<AUTOSAR> autosars = AutosarUtil.getAllAutosars(eObject);
	    
	    // Launch export for all canClusters in all autosar packages
	    for (AUTOSAR aut : autosars) {
			ARPackage arPackage = null;
			EList <ARPackage> packages =  aut.getTopLevelPackages();
		   
			for (Iterator<ARPackage> iter = packages.iterator(); iter.hasNext();) {
				arPackage = iter.next();
	
				// Clearing the flag lets readFromAutosar read each top-level package in turn. The
				// nested cluster exports then skip reading, because the flag is set again by this
				// call.
				this.finishReading = false;
				readFromAutosar(arPackage);
				
				for (PackageableElement e  : arPackage.getElements()) {
					if (e instanceof CanCluster) {
						exportToCANDB((CanCluster)e);
					}
					else if (e instanceof LinCluster) {
						exportToCANDB((LinCluster)e);
					}
				}
			}
	    }
		
		this.finishReading = true;
	}

	/**
	 * The package is read here, so the cluster exports inside the loop find finishReading already
	 * set and use the ECUs and LIN roles of this package. Only non-null result paths are
	 * collected.
	 */
	public ArrayList<String> exportToCANDB(ARPackage arPackage) {	
		// Initialize
		Assert.isNotNull(arPackage);
		
		// Must read ECU before reading Channels to collect linMasters and linSlaves
		readFromAutosar(arPackage);
		
		ArrayList<String>res = new ArrayList<String>();
		String fic;
		
		for (PackageableElement e  : arPackage.getElements()) {
			if (e instanceof CanCluster) {
				fic = exportToCANDB((CanCluster)e);
				if (fic != null) {
					res.add(fic);
				}
			}
			else if (e instanceof LinCluster) {
				fic = exportToCANDB((LinCluster)e);
				if (fic != null) {
					res.add(fic);
				}
			}
		}
		
		return res;
	}

	/**
	 * Walks every nested element of the package. EcuInstance elements become CANDBECU wrappers,
	 * and LinSlave or LinMaster elements contribute their ECU's trimmed short name, skipping null
	 * or blank names.
	 */
	private void readFromAutosar(ARPackage arPackage) {
		if(finishReading)return;	
		EObject eObject;

		// Get all EcuInstance and combine with PhysicalChannels to get and write information 
		// such as nmStation and TpNodeBaseAddress into all Ecus of the network
		for (TreeIterator<EObject> allContents = arPackage.eAllContents(); allContents.hasNext();) {
			eObject = allContents.next();
			if (eObject instanceof EcuInstance) {
				ecus.add(new CANDBECU((EcuInstance)eObject));				
			}
			else if (eObject instanceof autosar3x.system.fibex.fibex4lin.lintopology.LinSlave) {
				EcuInstance ecuInstance = ((autosar3x.system.fibex.fibex4lin.lintopology.LinSlave)eObject).getEcuInstance();
				if (ecuInstance != null && ecuInstance.getShortName() != null && !ecuInstance.getShortName().trim().isEmpty())
					linSlaves.add(ecuInstance.getShortName().trim()); 
			}
			else if (eObject instanceof autosar3x.system.fibex.fibex4lin.lintopology.LinMaster) {
				EcuInstance ecuInstance = ((autosar3x.system.fibex.fibex4lin.lintopology.LinMaster)eObject).getEcuInstance();
				if (ecuInstance != null && ecuInstance.getShortName() != null && !ecuInstance.getShortName().trim().isEmpty())
					linMasters.add(ecuInstance.getShortName().trim());
			}
		}
		this.finishReading = true;
	}

	/**
	 * Returns null when an existing file must not be overwritten or when any IOException occurs,
	 * and otherwise returns candbFile. The order of the sections below matters because attribute
	 * definitions must precede their defaults and values.
	 */
	public String exportToCANDBFile(String candbFile, 
			PhysicalChannel physicalChannel, 
			boolean isLin,
			List<CANDBFrame> frames) {
			
		File file = new File(candbFile);
		
		if (file.exists())
			if (!resolveFileConflict(candbFile))
				return null;

		try
		{
			FileWriter fw = new FileWriter(candbFile);
			PrintWriter out = new PrintWriter(fw);
			
			// Reset per file so comments gathered for an earlier file are not repeated.
			this.comments = new ArrayList<CANDBComment>();

				
			out.println(VERSION_SYMBOL + DEFAULT_VERSION_VALUE);
			out.println();
			// The namespace keywords follow on separate lines, each indented by one space.
			out.println(NS_SYMBOL + "\n" + getNSSymbol());
			out.println(BS_SYMBOL);
			// print rather than println keeps the node line open so every matching ECU name is
			// appended to it.
			out.print("\n" + BU_SYMBOL);
			
			// Export nodes to file
			String diagnosticAddressSymbol;
			String nmAddressSymbol;
			String tpNodeBaseAddressSymbol;
			
			if(ecus.size() > 0) {												
				for(CANDBECU e: ecus) {	
					// Only ECUs attached to this channel become nodes; null symbols from the
					// wrapper mean the attribute is absent and are not collected.
					if (e.belongToPhysicalChannel(physicalChannel)) {
						out.print(" "+e.toCANDBString());
						
						if (e.getComment() != null) {
							comments.add(e.getComment());
						}
	
						diagnosticAddressSymbol = e.getDiagnosticAddressSymbol();
						if (diagnosticAddressSymbol != null) {
							allDiagnosticAddresses.add(diagnosticAddressSymbol);							
						}
						
						nmAddressSymbol = e.getNmStationAddressSymbol(physicalChannel);
						
						if (nmAddressSymbol != null) {
							allNmStationAddresses.add(nmAddressSymbol);
						}
						
						tpNodeBaseAddressSymbol = e.getTpNodeBaseAddressSymbol(physicalChannel);
						if (tpNodeBaseAddressSymbol != null) {
							allTpNodeBaseAddresses.add(tpNodeBaseAddressSymbol);
						}

						// Each LIN node gets both a LinMaster and a LinSlave value, 1 when its
						// name is in the matching set and 0 otherwise. For example, an ECU named
						// Gw found only in linMasters yields "LinMaster ... Gw 1;" and "LinSlave
						// ... Gw 0;".
						if (isLin) {
							String symbol = "BA_ \"LinMaster\" BU_ " + e.getECUInstance().getShortName();

							if (linMasters.contains(e.getECUInstance().getShortName())) {
								symbol += " 1;";
							}
							else {
								symbol += " 0;";
							}

							allLinMasterSymbols.add(symbol);						

							symbol = "BA_ \"LinSlave\" BU_ " + e.getECUInstance().getShortName(); 

							if (linSlaves.contains(e.getECUInstance().getShortName())) {
								symbol += " 1;";
							}
							else {
								symbol += " 0;";
							}
							
							this.allLinSlaveSymbols.add(symbol);
						}
					}
									
				}
				out.println();
			}
			
			
			// Export frames to file
			String genMsgCycleTimeSymbol;
			if(frames.size() > 0) {												
				// Each frame's DBC text goes on its own line, and its comments, cycle time and
				// signal send types are gathered for the later sections.
				for(CANDBFrame f: frames) {	
					out.println(f.toCANDBString());
					comments.addAll(f.getComments());

					genMsgCycleTimeSymbol = f.getGenMsgCycleTimeSymbol();
					if (genMsgCycleTimeSymbol != null) {
						this.allGenMsgCycleTimeSymbols.add(genMsgCycleTimeSymbol);
					}
					
					this.allGenSigSendTypeSymbols.addAll(f.getGenSigSendTypeSymbols());
				}
			}
			
			out.println();
			
			// Export comment to file
			if(comments.size()>0) {
				// Comments whose DBC text is empty are left out.
				for(CANDBComment c:comments) {
					if(!"".equals(c.toCANDBString()))
						out.println(c.toCANDBString());
				}
				
			}
		
			out.println();
			
			// LIN-specific attribute definitions come before the generic ones.
			if (isLin) {
				out.println("BA_DEF_  \"LinProtocolType\" ENUM  \"LDF\",\"DBC\";");
				out.println("BA_DEF_  \"BusType\" STRING ;");
				out.println("BA_DEF_  \"LinSpeedDefinition\" FLOAT 0.2 20;");
				out.println("BA_DEF_  \"LinProtocolVersion\" FLOAT 0.01 99.99;");
				out.println("BA_DEF_ BU_  \"LinMaster\" ENUM  \"No\",\"Yes\";");
				out.println("BA_DEF_ BU_  \"LinSlave\" ENUM  \"No\",\"Yes\";");
			}
			
			// Attribute definitions
			out.println(CANDBFrame.getGenMsgSendTypeDefinitionSymbols());
			
			out.println(CANDBSignal.getGenSigSendTypeDefinitionSymbol());
			
			// Definitions of optional attributes are written only when at least one value was
			// collected, so the file declares only the attributes that it uses.
			if (this.allGenMsgCycleTimeSymbols.size() > 0)
				out.println(CANDBFrame.getMsgCycleTimeDefinitionSymbol());
			if (this.allGenSigStartValueSymbols.size() > 0)
				out.println(CANDBFrame.getGenSigStartValueDefinitionSymbol());		
			if (this.allDiagnosticAddresses.size() > 0)
				out.println(CANDBECU.getDiagnosticAddressDefinitionSymbol());
			if (this.allNmStationAddresses.size() > 0)
				out.println(CANDBECU.getNmStationAddressDefinitionSymbol());
			if (this.allTpNodeBaseAddresses.size() > 0)
				out.println(CANDBECU.getTpNodeBaseAddressDefinitionSymbol());
			
			out.println();
			
			// LIN defaults; an empty speed or protocol-version line prints as a blank line.
			if (isLin) {
				out.println("BA_DEF_DEF_  \"LinProtocolType\" \"DBC\";");
				out.println("BA_DEF_DEF_  \"BusType\" \"LIN\";");
				out.println(this.linSpeedDefinitionSymbol);
				out.println(this.linProtocolVersionSymbol);
				out.println("BA_DEF_DEF_  \"LinMaster\" \"No\";");
				out.println("BA_DEF_DEF_  \"LinSlave\" \"Yes\";");
			}
			
			out.println(CANDBFrame.getGenMsgSendTypeDefaultValueSymbols());

			// Export message/signal send types and values to file
			if (this.allGenSigSendTypeSymbols.size() > 0)
				out.println(CANDBSignal.getGenSigSendTypeDefaultValueSymbol());
			if (this.allGenMsgCycleTimeSymbols.size() > 0)
				out.println(CANDBFrame.getMsgCycleTimeDefaultValueSymbol());
			if (this.allGenSigStartValueSymbols.size() > 0)
				out.println(CANDBFrame.getGenSigStartValueDefaultValueSymbol());
			if (this.allDiagnosticAddresses.size() > 0)
				out.println(CANDBECU.getDiagnosticAddressDefaultValueSymbol());
			if (this.allNmStationAddresses.size() > 0)
				out.println(CANDBECU.getNmStationAddressDefaultValueSymbol());
			if (this.allTpNodeBaseAddresses.size() > 0)
				out.println(CANDBECU.getTpNodeBaseAddressDefaultValueSymbol());
			
			// Value lines come last, after every definition and default, and each list is preceded
			// by a blank line.
			this.privExportAttributeValueList(out,this.allGenSigSendTypeSymbols);
			this.privExportAttributeValueList(out,this.allGenMsgCycleTimeSymbols);
			this.privExportAttributeValueList(out,this.allGenSigStartValueSymbols);
			this.privExportAttributeValueList(out,this.allDiagnosticAddresses);
			this.privExportAttributeValueList(out,this.allNmStationAddresses);
			this.privExportAttributeValueList(out,this.allTpNodeBaseAddresses);
			
			if (isLin) {
				out.println("BA_ \"BusType\" \"LIN\";");
					
				this.privExportAttributeValueList(out,this.allLinMasterSymbols);
				this.privExportAttributeValueList(out,this.allLinSlaveSymbols);
			}
			
			// PrintWriter does not throw on write errors; checkError after close reports them, and
			// the IOException raised here is caught below, so the method returns null.
			out.close();
			if (out.checkError())
				throw new IOException("Cannot write " + candbFile);
		}
		catch (IOException e)
		{
			System.out.println("An I/O error occurred while parsing : \n" + e);
			return null;
		}
		
		return candbFile;
	}
	
	/**
	 * Writes a blank line and then each entry on its own line; an empty list still produces the
	 * blank line, and a null writer writes nothing.
	 */
	private void privExportAttributeValueList(PrintWriter out, List<String> attributeList) {
		if (out == null) { return; }
		
		out.println();
		
		for (String value : attributeList) {
			out.println(value);
		}		
	}

	/**
	 * Builds the NS_ block body: one keyword per line, each prefixed by a space and ended by a
	 * newline, in this fixed order.
	 */
	private String getNSSymbol() {
		String nsSymbol = "";
		List<String> nsList = new ArrayList<String>();
				
		nsList.add(" NS_DESC_");
		nsList.add(" CM_");
		nsList.add(" BA_DEF_");
		nsList.add(" BA_");
		nsList.add(" VAL_");
		nsList.add(" CAT_DEF_");
		nsList.add(" CAT_");
		nsList.add(" FILTER");
		nsList.add(" BA_DEF_DEF_");
		nsList.add(" EV_DATA_");
		nsList.add(" ENVVAR_DATA_");
		nsList.add(" SGTYPE_");
		nsList.add(" SGTYPE_VAL_");
		nsList.add(" BA_DEF_SGTYPE_");
		nsList.add(" BA_SGTYPE_");
		nsList.add(" SIG_TYPE_REF_");
		nsList.add(" VAL_TABLE_");
		nsList.add(" SIG_GROUP_");
		nsList.add(" SIG_VALTYPE_");
		nsList.add(" SIGTYPE_VALTYPE_");
		nsList.add(" BO_TX_BU_");
		nsList.add(" BA_DEF_REL_");
		nsList.add(" BA_REL_");
		nsList.add(" BA_DEF_DEF_REL_");
		nsList.add(" BU_SG_REL_");
		nsList.add(" BU_EV_REL_");
		nsList.add(" BU_BO_REL_");
		nsList.add(" SG_MUL_VAL_");

		for (int i=0; i<nsList.size(); i++)
			nsSymbol += nsList.get(i) + "\n";
						
		return nsSymbol;
	}


	/**
	 * Returns true only when the user answers Yes. The dialog runs synchronously on the UI thread
	 * through syncExec. The one-element arrays carry the answer and toggle state out of the
	 * anonymous Runnable, which can only capture final variables. When "Apply to all" is ticked,
	 * the answer is stored and returned for every later conflict on this instance without asking.
	 */
	public boolean resolveFileConflict(final String fileName) {
		
		if(this.fileConflictApplyAll)
			return this.rememberedFileConflictResult;
		
		final int[] dialogResult = new int[1];
		final boolean[] remember = new boolean[1];
		
		PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
			
			@Override
			public void run() {
				String strMsg="File existed:\n '" + fileName + "'\n\n"+"Do you want to overwrite this file?";
				MessageDialogWithToggle dialog = MessageDialogWithToggle.openYesNoQuestion(null, "CANDBExport", strMsg, "Apply to all", false, null, null);
				dialogResult[0] = dialog.getReturnCode();				
				remember[0] = dialog.getToggleState();
			}		
		});
		
		// Any return code other than YES_ID, such as closing the dialog, counts as a refusal.
		boolean result = dialogResult[0] == IDialogConstants.YES_ID;
		
		if (remember[0]) {
			this.fileConflictApplyAll = true;
			this.rememberedFileConflictResult = result;
		}
		
		return result;
	}


	/**
	 * Uses the AUTOSAR release configured for the project to filter its resources. It returns the
	 * first root object that is an AUTOSAR element, or null when no resource has one.
	 */
	private EObject retrieveContext(IProject project) {
		AutosarReleaseDescriptor autosarRelease = AutosarPreferenceUtil.getAutosarRelease(project);
		List<Resource> resources = EcorePlatformUtil.getFilteredResources(project, autosarRelease);

		if (resources.size() > 0) {
			for (Iterator<Resource> iter = resources.iterator(); iter.hasNext();) {
				Resource resource = iter.next();
				if (resource.getContents().size() > 0 && resource.getContents().get(0) instanceof AUTOSAR) {
					return resource.getContents().get(0);
				}
			}
		}	    
	
		return null;
	}
}
