/* Stand-in for the AUTOSAR tool's pluglet engine: the interface of an action that the engine loads. */
package com.geensys.ecl.pluglet.scripting.iscript;

import com.geensys.ecl.pluglet.scripting.context.ActionScriptContext;

public interface IActionScript {

	void initialize(ActionScriptContext sc);

	boolean isActivable(ActionScriptContext sc);

	void release(ActionScriptContext sc);

	boolean run(ActionScriptContext sc);
}
