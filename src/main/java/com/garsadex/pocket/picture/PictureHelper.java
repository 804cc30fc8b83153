package com.garsadex.pocket.picture;

import android.app.Activity;
import android.content.Intent;

/**
 * Lets the member pick pictures.
 */
public class PictureHelper {

	/**
	 * Opens the picker; the activity gets the picked pictures in onActivityResult under
	 * requestCode, as an ArrayList of Pic in PicturePickerActivity.EXTRA_SELECTED.
	 */
	public static void openPicker(Activity activity, boolean multiple, int requestCode) {
		Intent intent = new Intent(activity, PicturePickerActivity.class);
		intent.putExtra(PicturePickerActivity.EXTRA_MULTIPLE, multiple);
		activity.startActivityForResult(intent, requestCode);
	}
}
