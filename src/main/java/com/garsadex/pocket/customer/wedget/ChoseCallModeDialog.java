package com.garsadex.pocket.customer.wedget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.garsadex.pocket.StringResources;

/**
 * Asks how to call a customer: 0 by the cloud phone, 1 by the mobile.
 */
public class ChoseCallModeDialog {

	public interface OnCallModeSelectedListener {
		/** phoneNum is the number to call from; this dialog offers no choice of it, so it is null. */
		void onCallModeSelected(int mode, String phoneNum);

		void onCancel();
	}

	private final Activity activity;

	private final OnCallModeSelectedListener listener;

	public ChoseCallModeDialog(Activity activity, OnCallModeSelectedListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	public void show() {
		String[] modes = {activity.getString(StringResources.callstat_call_mode_cloud), activity.getString(StringResources.callstat_call_mode_mobile)};
		new AlertDialog.Builder(activity)
				.setTitle(StringResources.callstat_call_mode_title)
				.setItems(modes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onCallModeSelected(which, null);
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						listener.onCancel();
					}
				})
				.show();
	}
}
