package com.garsadex.pocket.storage.keys;

import com.garsadex.pocket.DeviceInfo;

/**
 * Keys of customer settings in the app's preference store, one per user.
 */
public class CustomerKeys {

	/**
	 * The last customer filter (JSON), e.g. "customer_filter_type_100_7".
	 */
	public static String filterTypeKey() {
		return "customer_filter_type_" + DeviceInfo.getCurrentId();
	}
}
