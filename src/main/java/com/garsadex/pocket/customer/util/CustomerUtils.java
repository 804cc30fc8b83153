package com.garsadex.pocket.customer.util;

import com.garsadex.pocket.MoaApplication;

/**
 * The customer module's state for the member.
 */
public class CustomerUtils {

	/** The preference the server's customer switch is kept under. */
	public static final String KEY_CUSTOMER_ENABLED = "customer_enabled";

	/** Whether the customer module is on; on until the server turns it off. */
	public static boolean isCustomerEnabled() {
		return MoaApplication.getInstance().getPreferences().getBoolean(KEY_CUSTOMER_ENABLED, true);
	}
}
