package com.garsadex.pocket.utils;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

/**
 * The app's standing with the system's power saving.
 */
public class PowerUtils {

	/**
	 * Whether the app is on the power-save whitelist (battery optimizations ignored for it), so
	 * its background work is not held back; before API 23 there is no such list and it is false.
	 */
	public static boolean isPowerSaveMode(Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return false;
		}
		PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		return manager != null && manager.isIgnoringBatteryOptimizations(context.getPackageName());
	}
}
