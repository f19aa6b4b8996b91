package export;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 *	Answers the real dialogs as a user would: xdotool, in the background, waits for each
 *	dialog by its title and types the keys.
 */
final class Dialogs {

	static final String SAVE = "Select filename to export";

	private static Process running;

	/**
	 * @param steps Title of a dialog, then the xdotool commands that answer it, each with a space before
	 * @return The running answer, to stop once the dialogs are closed
	 */
	static Process answer(String... steps) throws IOException {
		// Each key step ends with &&, so a failed xdotool stops the script; a title step waits for
		// its dialog with until.
		String script = "";
		for (String step : steps) {
			// a search fails when a window closes under it: it is tried again
			script += step.startsWith(" ") ? "xdotool" + step + " && "
					: "until xdotool search --onlyvisible --name '" + step + "'; do sleep 0.2; done; sleep 0.5; ";
		}
		// one left by a test that failed before its dialogs would answer this test's
		if (running != null) {
			stop(running);
		}
		// The final true closes the && left by the last key step.
		running = new ProcessBuilder("sh", "-c", script + "true").start();
		return running;
	}

	/**
	 * Answers the next save dialogs by keeping the proposed file name in the folder: the folder is
	 * pasted, as typing it races the dialog's completion.
	 */
	static Process saveInto(Path folder, int dialogs) throws IOException {
		// GTK sets the clipboard only once it has seen an event
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		shell.open();
		// The empty loop drains the pending events, including those of this shell.
		while (display.readAndDispatch()) {
		}
		shell.dispose();
		// The trailing slash makes Home and then paste put the folder in front of the proposed
		// name.
		new Clipboard(display).setContents(new Object[] { folder + "/" }, new Transfer[] { TextTransfer.getInstance() });
		List<String> steps = new ArrayList<String>();
		for (int i = 0; i < dialogs; i++) {
			steps.addAll(List.of(SAVE, " key Home ctrl+v Return", " sleep 1"));
		}
		return answer(steps.toArray(new String[0]));
	}

	/**
	 * Stops an answer, with the xdotool still waiting for a dialog.
	 */
	static void stop(Process answer) {
		// Children go first: destroying sh alone would leave xdotool or sleep running to answer a
		// later dialog.
		answer.descendants().forEach(ProcessHandle::destroy);
		answer.destroy();
	}
}
