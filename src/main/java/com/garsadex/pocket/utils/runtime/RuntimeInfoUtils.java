package com.garsadex.pocket.utils.runtime;

import android.provider.Settings;

import com.garsadex.pocket.BaseMoaApplication;

/**
 * The runtime states the work-track checks read: the system location mode and the app's track
 * mode.
 */
public class RuntimeInfoUtils {

	/** The preference of the app's track mode (keeps the location collect going in the background). */
	public static final String KEY_TRACK_MODE = "key_wt_track_mode";

	/**
	 * Whether the system location mode uses the networks as well as GPS (high accuracy).
	 */
	@SuppressWarnings("deprecation")
	public static boolean checkNetworkType() {
		return Settings.Secure.getInt(BaseMoaApplication.getInstance().getContentResolver(),
				Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF) == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;
	}

	/**
	 * Whether the user turned the app's track mode on.
	 */
	public static boolean checkExtraInfo() {
		return BaseMoaApplication.getInstance().getPreferences().getBoolean(KEY_TRACK_MODE, false);
	}
}
