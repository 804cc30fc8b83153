package com.garsadex.pocket.datarefresh.manager;

import com.garsadex.pocket.MoaApplication;

/**
 * Remembers when the subscription and report lines were last synced with the server.
 */
public class DataRefreshManager {

	private static final String KEY_SUBSCRIBE = "data_refresh_subscribe_time";
	private static final String KEY_REPORT = "data_refresh_report_time";

	public void refreshSubscribe() {
		MoaApplication.getInstance().getPreferences().putLong(KEY_SUBSCRIBE, System.currentTimeMillis());
	}

	public void refreshReport() {
		MoaApplication.getInstance().getPreferences().putLong(KEY_REPORT, System.currentTimeMillis());
	}

	/**
	 * True if the report lines were synced less than interval milliseconds ago.
	 */
	public boolean isRefreshedWithin(long interval) {
		return isWithin(KEY_REPORT, interval);
	}

	/**
	 * True if the subscription lines were synced less than interval milliseconds ago.
	 */
	public boolean isSubscribeRefreshedWithin(long interval) {
		return isWithin(KEY_SUBSCRIBE, interval);
	}

	private boolean isWithin(String key, long interval) {
		long time = MoaApplication.getInstance().getPreferences().getLong(key);
		return time > 0 && System.currentTimeMillis() - time < interval;
	}
}
