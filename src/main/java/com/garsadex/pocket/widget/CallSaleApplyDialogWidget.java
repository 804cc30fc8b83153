package com.garsadex.pocket.widget;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;

import com.garsadex.pocket.StringResources;

/**
 * The dialog that tells a user without phone sale how to get it opened.
 */
public class CallSaleApplyDialogWidget {

	public void showApplyDialog(FragmentActivity activity) {
		new AlertDialog.Builder(activity)
				.setTitle(StringResources.callstat_apply_title)
				.setMessage(StringResources.callstat_apply_message)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
