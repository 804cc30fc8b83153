package com.garsadex.pocket.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import com.garsadex.pocket.log.AppLog;

/**
 * Helpers for dialogs shown from places other than an activity.
 */
public class AlertUtils {

	/**
	 * A dialog made with a non-activity context has no window token, so it is shown as an
	 * overlay window instead (needs the SYSTEM_ALERT_WINDOW permission).
	 */
	public static void prepareForNonActivity(String tag, Context context, Dialog dialog) {
		AppLog.info(tag, "dialog shown from " + context.getClass().getSimpleName());
		dialog.getWindow().setType(Build.VERSION.SDK_INT >= 26
				? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
	}
}
