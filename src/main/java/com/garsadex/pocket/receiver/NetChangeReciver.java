package com.garsadex.pocket.receiver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The kind of the active network, by generation for mobile networks.
 */
public class NetChangeReciver {

	public enum NetworkType {
		NETWORK_NONE, NETWORK_WIFI, NETWORK_CLASS_2_G, NETWORK_CLASS_3_G, NETWORK_CLASS_4_G, NETWORK_CLASS_5_G,
		NETWORK_CLASS_UNKNOWN
	}

	/**
	 * NETWORK_NONE when nothing is connected; other networks than Wi-Fi and mobile, and mobile
	 * ones of an unknown kind, are NETWORK_CLASS_UNKNOWN.
	 */
	@SuppressWarnings("deprecation")
	public static NetworkType getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return NetworkType.NETWORK_NONE;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NetworkType.NETWORK_WIFI;
		}
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return NetworkType.NETWORK_CLASS_UNKNOWN;
		}
		switch (info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return NetworkType.NETWORK_CLASS_2_G;
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				return NetworkType.NETWORK_CLASS_3_G;
			case TelephonyManager.NETWORK_TYPE_LTE:
				return NetworkType.NETWORK_CLASS_4_G;
			case TelephonyManager.NETWORK_TYPE_NR:
				return NetworkType.NETWORK_CLASS_5_G;
			default:
				return NetworkType.NETWORK_CLASS_UNKNOWN;
		}
	}
}
