package com.garsadex.pocket.main;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the app's main screen.
 */
public class MainIntentManager {

	public static final String EXTRA_TAB = "main_tab";

	public static final String EXTRA_FROM = "main_from";

	/** Opens the main screen at this tab, saying where from; nothing when the app has none. */
	public void openMainTab(Activity activity, int tab, String from) {
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		if (intent == null) {
			return;
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(EXTRA_TAB, tab);
		intent.putExtra(EXTRA_FROM, from);
		activity.startActivity(intent);
	}
}
