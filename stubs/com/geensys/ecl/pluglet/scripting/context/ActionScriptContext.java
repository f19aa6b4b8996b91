/* Stand-in for the AUTOSAR tool's pluglet engine: what an action is shown with and what the user selected. */
package com.geensys.ecl.pluglet.scripting.context;

public class ActionScriptContext {

	private String category;
	private String label;
	private int accelerator;
	private Object selection;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getAccelerator() {
		return accelerator;
	}

	public void setAccelerator(int accelerator) {
		this.accelerator = accelerator;
	}

	public Object getSelection() {
		return selection;
	}

	public void setSelection(Object selection) {
		this.selection = selection;
	}
}
