package com.garsadex.pocket.helper;

import android.app.Activity;
import android.content.Intent;

import com.garsadex.pocket.roster.activity.chooser.ChooserParamHolder;
import com.garsadex.pocket.roster.activity.chooser.MemberChooserActivity;
import com.garsadex.pocket.roster.activity.chooser.param.ChooserParam;

/**
 * Opens the app's pickers.
 */
public class AlertDialogHelper {

	/** Opens the member chooser as param says. */
	public static void openChooser(Activity activity, ChooserParam param) {
		ChooserParamHolder.set(param);
		activity.startActivity(new Intent(activity, MemberChooserActivity.class));
	}
}
