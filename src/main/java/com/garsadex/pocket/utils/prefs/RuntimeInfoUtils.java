package com.garsadex.pocket.utils.prefs;

import com.garsadex.pocket.BaseMoaApplication;
import com.garsadex.pocket.storage.keys.SpKeys;

/**
 * Runtime switches kept in the app's preference store (set from the debug screen).
 */
public class RuntimeInfoUtils {

	/**
	 * True selects the PaddlePaddle text recognition for business cards, false the Tencent one.
	 */
	public static boolean isCardRecognitionEnabled() {
		return store().getBoolean(SpKeys.key1(), false);
	}

	public static void setCardRecognitionEnabled(boolean enabled) {
		store().putBoolean(SpKeys.key1(), enabled);
	}

	public static boolean isNetworkMonitorEnabled() {
		return store().getBoolean(SpKeys.key2(), false);
	}

	public static void setNetworkMonitorEnabled(boolean enabled) {
		store().putBoolean(SpKeys.key2(), enabled);
	}

	/**
	 * True once a full data sync has been requested.
	 */
	public static boolean isSyncEnabled() {
		return store().getBoolean(SpKeys.key3(), false);
	}

	public static void enableSync() {
		store().putBoolean(SpKeys.key3(), true);
	}

	/**
	 * Settings may be reset only while no full data sync is requested.
	 */
	public static boolean isResetAllowed() {
		return !isSyncEnabled();
	}

	private static PreferenceStore store() {
		return BaseMoaApplication.getInstance().getPreferences();
	}
}
