package com.garsadex.pocket.store.util;

import android.app.Activity;
import android.view.View;

import com.garsadex.pocket.AppNavigator;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.widget.dialog.any.base.AnyDialog;

/**
 * The trial tip of a module the company has not bought.
 */
public class StoreAds {

	/** How long a screen waits before it shows the trial tip. */
	public static long getDelayMillis() {
		return 3000;
	}

	/** The trial tip of a module (its title, key and help document); "view" opens its help. */
	public static AnyDialog createDialog(final Activity activity, final String title, final String moduleKey, final String docId) {
		AnyDialog dialog = new AnyDialog(activity);
		dialog.setTitle(title);
		dialog.setMessage(activity.getString(StringResources.customer_analysis_trial_tip, title));
		dialog.addButton(activity.getString(StringResources.cancel), null);
		dialog.addButton(activity.getString(StringResources.view_intro), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppNavigator.helpCenter.openHelp(activity, title, moduleKey, docId);
			}
		});
		return dialog;
	}
}
