package com.garsadex.pocket.store.constants;

import android.text.TextUtils;

/**
 * The codes of the store's products.
 */
public class ProductCodes {

	/** The code of the product of this name: the name trimmed; null for no name. */
	public static String fromProductName(String productName) {
		return TextUtils.isEmpty(productName) ? null : productName.trim();
	}
}
