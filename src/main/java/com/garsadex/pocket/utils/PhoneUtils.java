package com.garsadex.pocket.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.garsadex.pocket.StringResources;

/**
 * Phone calls from the screens.
 */
public class PhoneUtils {

	/** Shows the number under the title; "call" opens the dialer with it. */
	public static AlertDialog showCallDialog(final Activity activity, String title, final String phone) {
		return new AlertDialog.Builder(activity).setTitle(title).setMessage(phone)
				.setPositiveButton(StringResources.store_call, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
					}
				}).setNegativeButton(StringResources.cancel, null).show();
	}
}
