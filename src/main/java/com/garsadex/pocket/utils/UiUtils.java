package com.garsadex.pocket.utils;

import android.app.Activity;

/**
 * Main-thread helpers.
 */
public class UiUtils {

	/** Runs the task on the activity's main thread, unless the activity is finishing. */
	public static void runOnUiThread(Activity activity, Runnable task) {
		AppVersionUtils.runOnUiThread(activity, task);
	}
}
