package export;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibex4can.cantopology.CanCluster;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.geensys.ecl.pluglet.scripting.context.ActionScriptContext;

/**
 *	Plays the AUTOSAR tool: selects a package holding a CAN cluster in the AR packages explorer
 *	and runs the CanDB export pluglet on it, as the tool's pluglet engine does.
 */
public class ExportCANDBExample {

	public static void main(String[] args) {
		ARPackage arPackage = new ARPackage();
		arPackage.setShortName("Network");
		CanCluster canCluster = new CanCluster();
		canCluster.setShortName("Body_CAN");
		canCluster.getPhysicalChannels().add(new PhysicalChannel());
		arPackage.getElements().add(canCluster);

		ActionScriptContext sc = new ActionScriptContext();
		sc.setSelection(arPackage);

		ExportCANDBPlugletHook hook = new ExportCANDBPlugletHook();
		hook.initialize(sc);
		System.out.println("category: " + sc.getCategory());
		System.out.println("label: " + sc.getLabel());
		System.out.println("accelerator: " + sc.getAccelerator());
		System.out.println("isActivable: " + hook.isActivable(sc));
		System.out.println("run returned: " + hook.run(sc));
		hook.release(sc);
	}
}
