package com.garsadex.pocket.utils;

import android.os.Build;

import java.util.Locale;

/**
 * Checks of the device's make.
 */
public class DeviceUtils {

	/**
	 * Whether the device is a Huawei (or Honor) one, whose system has its own location mode
	 * switch.
	 */
	public static boolean checkDeviceModel() {
		String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
		String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.US);
		return manufacturer.contains("huawei") || brand.contains("huawei") || brand.contains("honor");
	}
}
