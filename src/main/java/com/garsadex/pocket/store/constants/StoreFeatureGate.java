package com.garsadex.pocket.store.constants;

import com.garsadex.pocket.MoaApplication;

/**
 * Whether the in-app store's own sales screens stand in for the adverts (the server turns this on
 * for a company through the preference KEY_ACTIVE).
 */
public class StoreFeatureGate {

	public static final String KEY_ACTIVE = "store_feature_gate_active";

	public static boolean isActive() {
		return MoaApplication.getInstance().getPreferences().getBoolean(KEY_ACTIVE, false);
	}
}
