package com.garsadex.pocket.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One app-wide progress dialog: showing a new one closes the previous one. Call on the UI thread.
 */
public class ProgressDialogUtil {

	private static ProgressDialog dialog;

	/**
	 * Shows a non-cancelable dialog with the message of messageRes.
	 */
	public static void show(Context context, int messageRes) {
		dismiss();
		dialog = new ProgressDialog(context);
		dialog.setMessage(context.getString(messageRes));
		dialog.setCancelable(false);
		dialog.show();
	}

	public static void showProgress(Context context, int messageRes) {
		show(context, messageRes);
	}

	public static void showLoading(Context context, int messageRes) {
		show(context, messageRes);
	}

	public static void dismissProgress() {
		dismiss();
	}

	public static void dismissLoading() {
		dismiss();
	}

	private static void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}
}
