package com.garsadex.pocket.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.garsadex.pocket.R;

/**
 * One-button alerts.
 */
public class DialogHelper {

	/**
	 * Shows the message with an OK button; listener (may be null) gets the tap. Nothing is shown
	 * for a missing or finishing activity.
	 */
	public static AlertDialog showAlert(Activity activity, int messageRes, DialogInterface.OnClickListener listener) {
		if (activity == null || activity.isFinishing()) {
			return null;
		}
		return new AlertDialog.Builder(activity).setMessage(messageRes).setPositiveButton(R.string.ok, listener).show();
	}
}
