/*
 * Adds a CanDB export action to the Export category, with a label that shows whether the DBC
 * license token is checked out. The action is offered only for an ARPackage or CanCluster
 * selection in one of two explorer views. Running it checks the license again, hands the selection
 * to ExportCANDB and lists each returned file name in a dialog. A private helper finds the AUTOSAR
 * root element among a project's resources.
 */
package export;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.system.fibex.fibex4can.cantopology.CanCluster;
import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;

import com.geensys.ab.common.ui.IABPageLayout;
import com.geensys.ab.licensing.AutosarBuilderLicenseManagement;
import com.geensys.ecl.pluglet.scripting.context.ActionScriptContext;
import com.geensys.ecl.pluglet.scripting.iscript.IActionScript;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class ExportCANDBPlugletHook implements
		IActionScript {

	@Override
	public void initialize(ActionScriptContext sc) {
		sc.setCategory("Export");
		// Without a checked-out DBC token the action keeps its menu entry, but its label says no
		// license is held.
		if(!AutosarBuilderLicenseManagement.getDefault().getToken("DBC").checkout)
		{
			sc.setLabel("CanDB (no license)");
		}
		else 
		{
			sc.setLabel("CanDB");
		}
		
		// Ctrl+Shift+K
		sc.setAccelerator(SWT.CTRL | SWT.SHIFT | 'k');
	}

	@Override
	public boolean isActivable(ActionScriptContext sc) {
		// Setting the label again on each activation check keeps it in step with the current DBC
		// token state.
		if(!AutosarBuilderLicenseManagement.getDefault().getToken("DBC").checkout)
		{
			sc.setLabel("CanDB (no license)");
		}
		else 
		{
			sc.setLabel("CanDB");
		}
		
		// Activation needs either the system explorer or the packages explorer to be active.
		if(!isAATSystemExplorer() && !isARPackagesExplorer()){return false;}
		if(!(sc.getSelection() instanceof ARPackage || sc.getSelection() instanceof CanCluster)){
			return false;
		}
		
		return true;
	}

	@Override
	public void release(ActionScriptContext sc) {
	}

	@Override
	public boolean run(ActionScriptContext sc) {
		// Without a DBC token an error dialog is shown and nothing is exported.
		if(!AutosarBuilderLicenseManagement.getDefault().getToken("DBC").checkout)
		{
			MessageDialog.openError(new Shell(), "CANDBExport", "No license for this feature!");
			return false;
		}
	
		boolean result = false;
		
		ExportCANDB exporter = new ExportCANDB();
		// A package export yields several file names and a cluster export yields one, so all of
		// them are gathered here for the summary.
		ArrayList<String> fics = new ArrayList<String>();
		
		if(sc.getSelection() instanceof ARPackage){
			fics.addAll(exporter.exportToCANDB((ARPackage)sc.getSelection()));
		}
		else if(sc.getSelection() instanceof CanCluster){
			fics.add(exporter.exportToCANDB((CanCluster)sc.getSelection()));
		}
		else if(sc.getSelection() instanceof LinCluster){
			fics.add(exporter.exportToCANDB((LinCluster)sc.getSelection()));
		}
		
		String txt = "";
		
		// Each name becomes its own line, so names a and b give "a file generated\nb file
		// generated\n", while an empty list gives "0 file generated".
		if (!fics.isEmpty()){
			for(String f : fics){
				txt += f + " file generated\n";
			}
		}
		else{
			txt += "0 file generated";
		}
		
		MessageBox box = new MessageBox(new Shell(), SWT.OK);
		box.setText("Autosar to CANDB translation done");
		box.setMessage(txt);
		box.open();
		
		System.out.println("Autosar to CANDB translation done");
		
		return result;
	}
	
	private boolean isAATSystemExplorer() {
		return IABPageLayout.isAATSystemExplorer();
	}
	
	private boolean isARPackagesExplorer() {
		return IABPageLayout.isARPackagesExplorer();
	}
	
	
	
	/**
	 * Retrieve the AUTOSAR root model element of the selected project.
	 */
	private EObject retrieveContext(IProject project) {
		//try to retrieve AUTOSAR Resource from the selected AUTOSAR project
		AutosarReleaseDescriptor autosarRelease = AutosarPreferenceUtil.getAutosarRelease(project);
		List<Resource> resources = EcorePlatformUtil.getFilteredResources(project, autosarRelease);
		if (resources.size() > 0){
			//try to retrieve AUTOSAR Root
			Iterator<Resource> iterator = resources.iterator();
			while(iterator.hasNext()){
				Resource resource = iterator.next();
				// A resource counts only if its first top-level element is an AUTOSAR root, and
				// the first such root is returned. The method returns null when no resource
				// qualifies or the project has no filtered resources.
				if(resource.getContents().size() > 0 && (resource.getContents().get(0) instanceof AUTOSAR)){
					return resource.getContents().get(0);
				}
			}
		}
		return null;
	}

}
