package com.garsadex.pocket.login;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Tells the member to do something on the web version.
 */
public class LoginHintHelper {

	/** A dialog with the title and the hint; scanText names the way to sign in there (scan the code). */
	public static void showWebLoginHint(Activity activity, String title, String hint, String scanText) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(hint + "\n" + scanText)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
