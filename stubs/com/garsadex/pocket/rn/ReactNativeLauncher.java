/*
 * Stand-in for the app's React Native host, which can't run here: instead of a React Native page
 * it opens ReactNativePageActivity, a plain screen that shows which page was asked for and with
 * which parameters.
 */
package com.garsadex.pocket.rn;

import android.app.Activity;
import android.content.Intent;

public class ReactNativeLauncher {

	public static final String EXTRA_MODULE = "rn_module";
	public static final String EXTRA_PAGE = "rn_page";
	public static final String EXTRA_ROUTE = "rn_route";
	public static final String EXTRA_PARAMS = "rn_params";

	/** Opens the page of the app's module with no route or parameters. */
	public static void launch(Activity activity, String page) {
		openPage(activity, ReactNativeParams.MODULE_NAME, page, null, null);
	}

	public static void openPage(Activity activity, String module, String page, String route, String params) {
		Intent intent = new Intent(activity, ReactNativePageActivity.class);
		intent.putExtra(EXTRA_MODULE, module);
		intent.putExtra(EXTRA_PAGE, page);
		intent.putExtra(EXTRA_ROUTE, route);
		intent.putExtra(EXTRA_PARAMS, params);
		activity.startActivity(intent);
	}

	/** A page that places a call; it opens like any other page. */
	public static void openCallPage(Activity activity, String module, String page, String route, String params) {
		openPage(activity, module, page, route, params);
	}
}
