/*
 * Drives the CanDB pluglet hook as the tool would, through one shared ActionScriptContext:
 * initialize fills in the action's category, label and accelerator, and isActivable accepts the
 * selection only when it is an ARPackage or a CanCluster. Run on a package holding a CAN cluster
 * fails without a licence after showing an error dialog, which an xdotool answer closes.
 */
package export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibex4can.cantopology.CanCluster;
import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;

import com.geensys.ecl.pluglet.scripting.context.ActionScriptContext;

import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class ExportCANDBPlugletHookTest {

	private final ExportCANDBPlugletHook hook = new ExportCANDBPlugletHook();

	private final ActionScriptContext sc = new ActionScriptContext();

	@Test
	void initializeRegistersTheActionWithoutLicence() {
		hook.initialize(sc);

		assertEquals("Export", sc.getCategory());
		assertEquals("CanDB (no license)", sc.getLabel());
		assertEquals(393323, sc.getAccelerator());
	}

	@Test
	void isActivableOnlyForAPackageOrACanCluster() {
		sc.setSelection(new ARPackage());
		assertTrue(hook.isActivable(sc));
		assertEquals("CanDB (no license)", sc.getLabel());
		sc.setSelection(new CanCluster());
		assertTrue(hook.isActivable(sc));

		sc.setSelection(new LinCluster());
		assertFalse(hook.isActivable(sc));
		sc.setSelection("Body_CAN");
		assertFalse(hook.isActivable(sc));
	}

	@Test
	void runWithoutLicenceShowsTheErrorAndExportsNothing() throws Exception {
		ARPackage arPackage = new ARPackage();
		ExportCANDBTest.canCluster(arPackage);
		sc.setSelection(arPackage);
		// Escape closes the error dialog; on a save dialog, it would cancel the export and fail the run
		Process answer = Dialogs.answer("CANDBExport|" + Dialogs.SAVE, " key Escape");

		assertFalse(hook.run(sc));
		// waitFor gives false if the answer is still waiting after five seconds, that is, if no
		// window with either title appeared.
		assertTrue(answer.waitFor(5, TimeUnit.SECONDS), "no error dialog");
	}
}
