package com.garsadex.pocket.prompt;

import android.app.Activity;

import com.garsadex.pocket.widget.dialog.MoaAlertDialog;

/**
 * Shows a titled message with one button.
 */
public class SmsDialogHelper {

	public static void showDialog(Activity activity, String message, String title) {
		MoaAlertDialog dialog = new MoaAlertDialog(activity, MoaAlertDialog.ButtonCount.ONE);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.show();
	}
}
