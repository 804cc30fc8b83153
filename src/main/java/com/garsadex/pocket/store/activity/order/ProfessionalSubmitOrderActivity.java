package com.garsadex.pocket.store.activity.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.garsadex.pocket.StringResources;

/**
 * The order of the professional edition. The order form is not part of this build; its exit
 * dialog is shared with the introduction screen.
 */
public class ProfessionalSubmitOrderActivity {

	/** Asks whether to leave, with the phone to call for help; leaving finishes the activity. */
	public static AlertDialog showExitDialog(final Activity activity, String phone) {
		return new AlertDialog.Builder(activity).setMessage(activity.getString(StringResources.store_exit_hint, phone))
				.setPositiveButton(StringResources.store_exit_leave, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				}).setNegativeButton(StringResources.cancel, null).show();
	}
}
