package com.garsadex.pocket.main.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Dialogs shown from the main screens.
 */
public class MainDialogHelper {

	/** A message with its title and one button that closes it. */
	public static void showMessage(Context context, String title, String message) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
