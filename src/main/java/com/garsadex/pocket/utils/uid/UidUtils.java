package com.garsadex.pocket.utils.uid;

import android.content.Context;

import com.garsadex.pocket.BaseMoaApplication;
import com.garsadex.pocket.MoaApplication;

/**
 * The id the app gives this device, kept in the app's preferences.
 */
public class UidUtils {

	public static String getDeviceId(Context context) {
		return prefs(context).getString(MoaApplication.KEY_DEVICE_ID);
	}

	public static void saveDeviceId(Context context, String deviceId) {
		prefs(context).putString(MoaApplication.KEY_DEVICE_ID, deviceId);
	}

	private static com.garsadex.pocket.utils.prefs.PreferenceStore prefs(Context context) {
		return ((BaseMoaApplication) context.getApplicationContext()).getPreferences();
	}
}
