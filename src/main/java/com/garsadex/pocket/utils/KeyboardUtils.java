package com.garsadex.pocket.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardUtils {

	/**
	 * Focuses the view and opens the keyboard for it.
	 */
	public static void showKeyboard(Activity activity, View view) {
		view.requestFocus();
		getManager(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Closes the keyboard of the activity's focused view, if any.
	 */
	public static void hideKeyboard(Activity activity) {
		View focus = activity.getCurrentFocus();
		View view = focus != null ? focus : activity.getWindow().getDecorView();
		getManager(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void hideSoftInput(Activity activity) {
		hideKeyboard(activity);
	}

	private static InputMethodManager getManager(Activity activity) {
		return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
