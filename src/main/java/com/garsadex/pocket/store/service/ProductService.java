package com.garsadex.pocket.store.service;

import android.text.TextUtils;

import com.garsadex.pocket.MoaApplication;

import java.util.Arrays;

/**
 * The products the company bought, as the store last told (comma-separated codes in the
 * preference KEY_PRODUCTS).
 */
public class ProductService {

	public static final String KEY_PRODUCTS = "store_owned_products";

	/** Whether the company owns the product; false for a null code. */
	public static boolean hasProduct(String code) {
		String owned = MoaApplication.getInstance().getPreferences().getString(KEY_PRODUCTS);
		return code != null && !TextUtils.isEmpty(owned) && Arrays.asList(owned.split(",")).contains(code);
	}
}
