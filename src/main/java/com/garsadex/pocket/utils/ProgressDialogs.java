package com.garsadex.pocket.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The one blocking progress dialog of the app.
 */
public class ProgressDialogs {

	private static ProgressDialog dialog;

	/** Shows the progress dialog with the given text (0 for none). */
	public static void show(Activity activity, int messageRes) {
		dismiss();
		dialog = new ProgressDialog(activity);
		if (messageRes != 0) {
			dialog.setMessage(activity.getString(messageRes));
		}
		dialog.setCancelable(false);
		dialog.show();
	}

	public static void dismiss() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
	}
}
