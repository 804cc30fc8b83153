package com.garsadex.pocket.workflow.common;

/**
 * Values shared by the workflow screens.
 */
public class WorkflowCommon {

	/**
	 * The workflow server's path of a process's form, which the apply screens load.
	 */
	public static String getModule() {
		return "/workflow/form";
	}

	/**
	 * The workflow server's path that takes an application (POST, its body the application).
	 */
	public static String getApplyModule() {
		return "/workflow/apply";
	}
}
