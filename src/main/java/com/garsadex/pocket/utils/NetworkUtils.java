package com.garsadex.pocket.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garsadex.pocket.BaseMoaApplication;

/**
 * The state of the active network, from ConnectivityManager. The forms without a Context use the
 * app.
 */
public class NetworkUtils {

	/**
	 * Kind of the active network.
	 */
	public enum NetworkType {
		NONE, WIFI, MOBILE, ETHERNET, OTHER
	}

	/**
	 * True if a network is connected.
	 */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return info != null && info.isConnected();
	}

	public static boolean isNetworkAvailable() {
		return isNetworkAvailable(BaseMoaApplication.getInstance());
	}

	public static boolean isConnected() {
		return isNetworkAvailable();
	}

	/**
	 * True if a network is there, even if it is still connecting.
	 */
	public static boolean isAvailable() {
		NetworkInfo info = getActiveNetworkInfo(BaseMoaApplication.getInstance());
		return info != null && info.isAvailable();
	}

	public static NetworkType getNetworkType(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		if (info == null || !info.isConnected()) {
			return NetworkType.NONE;
		}
		switch (info.getType()) {
			case ConnectivityManager.TYPE_WIFI:
				return NetworkType.WIFI;
			case ConnectivityManager.TYPE_MOBILE:
				return NetworkType.MOBILE;
			case ConnectivityManager.TYPE_ETHERNET:
				return NetworkType.ETHERNET;
			default:
				return NetworkType.OTHER;
		}
	}

	private static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager.getActiveNetworkInfo();
	}
}
