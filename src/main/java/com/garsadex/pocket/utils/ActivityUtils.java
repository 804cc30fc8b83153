package com.garsadex.pocket.utils;

import android.app.Activity;

/**
 * Helpers for starting screens.
 */
public class ActivityUtils {

	/** The transition of a screen just started from activity. */
	public static void overrideTransition(Activity activity) {
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
