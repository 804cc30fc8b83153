package com.garsadex.pocket;

import android.app.Activity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Shortcuts to the app's common dialogs.
 */
public class DialogHelpers {

	/** Choice lists shown for a result (see launcher.ChooseDialog for the answer's extras). */
	public static class ChooseDialog {

		/** Single choice; the row of selectedValue is checked, else the one at selectedIndex. */
		public static void showSingleChoice(Activity activity, String title, ArrayList<Serializable> items, String selectedValue,
				int selectedIndex, int requestCode) {
			int position = selectedValue != null && items.contains(selectedValue) ? items.indexOf(selectedValue) : selectedIndex;
			com.garsadex.pocket.launcher.ChooseDialog.show(activity, title, items, position, 0L, requestCode);
		}

		/** Multiple choice of at most maxCount items, those in selected checked now. */
		public static void showMultiChoice(Activity activity, String title, ArrayList<Serializable> items,
				ArrayList<Serializable> selected, int maxCount, int requestCode) {
			com.garsadex.pocket.launcher.ChooseDialog.showMulti(activity, title, items, selected, maxCount, requestCode);
		}
	}
}
