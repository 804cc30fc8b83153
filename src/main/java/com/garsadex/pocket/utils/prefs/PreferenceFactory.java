package com.garsadex.pocket.utils.prefs;

import android.content.Context;

import com.garsadex.pocket.BaseMoaApplication;

/**
 * Hands out the app's preference store.
 */
public class PreferenceFactory {

	public static PreferenceStore get(Context context) {
		return ((BaseMoaApplication) context.getApplicationContext()).getPreferences();
	}
}
