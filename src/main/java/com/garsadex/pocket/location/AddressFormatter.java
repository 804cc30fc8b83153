package com.garsadex.pocket.location;

import android.text.TextUtils;

/**
 * Address text helpers.
 */
public class AddressFormatter {

	/** The details without the area they start with (e.g. "南山区科技园" less "南山区"); "" for null. */
	public static String format(String details, String area) {
		if (details == null) {
			return "";
		}
		if (!TextUtils.isEmpty(area) && details.startsWith(area)) {
			return details.substring(area.length());
		}
		return details;
	}

	/** Whether the GPS provider is switched on. */
	public static boolean isGpsEnabled(android.content.Context context) {
		return isProviderEnabled(context, android.location.LocationManager.GPS_PROVIDER);
	}

	/** Whether the network (Wi-Fi and cell) location provider is switched on. */
	public static boolean isNetworkLocationEnabled(android.content.Context context) {
		return isProviderEnabled(context, android.location.LocationManager.NETWORK_PROVIDER);
	}

	/** Whether the app may read the fine or the coarse location. */
	public static boolean hasLocationPermission(android.content.Context context) {
		return android.support.v4.content.ContextCompat.checkSelfPermission(context,
				android.Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED
				|| android.support.v4.content.ContextCompat.checkSelfPermission(context,
				android.Manifest.permission.ACCESS_COARSE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED;
	}

	private static boolean isProviderEnabled(android.content.Context context, String provider) {
		android.location.LocationManager manager = (android.location.LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE);
		return manager != null && manager.isProviderEnabled(provider);
	}
}
