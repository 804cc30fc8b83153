package com.garsadex.pocket.navigation;

import android.app.Activity;

import com.garsadex.pocket.roster.activity.chooser.param.ChooserParam;

/**
 * The other name of helper.AlertDialogHelper.
 */
public class AlertDialogHelper {

	public static void openChooser(Activity activity, ChooserParam param) {
		com.garsadex.pocket.helper.AlertDialogHelper.openChooser(activity, param);
	}
}
