package com.garsadex.pocket.store.service;

import com.garsadex.pocket.async.TaskExecutors;
import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.store.callback.StoreCallback;
import com.garsadex.pocket.store.entity.Product;

/**
 * Store products from the server (module 43).
 */
public class ProductService {

	/** Module 43: a product by its id. */
	public static final int CMD_PRODUCT = 2;

	static class ProductRequest {
		String id;
		String platform;
	}

	/**
	 * Loads the product sold on the platform ("1": Android) on a background thread; the callback is
	 * called there.
	 */
	public static void getProductById(String id, String platform, final StoreCallback<Product> callback) {
		final ProductRequest request = new ProductRequest();
		request.id = id;
		request.platform = platform;
		TaskExecutors.defaultExecutor().execute(new Runnable() {
			@Override
			public void run() {
				CallbackResults.CallbackResult<Product> result = JsonCall.callForResult(StatusLoader.MODULE_STORE,
						CMD_PRODUCT, request, Product.class);
				if (result.isError) {
					callback.onFail(result.errorCode, result.errorMsg);
				} else {
					callback.onSuccess(result.data);
				}
			}
		});
	}

	/** The products the company owns, as the store last told: comma-separated codes. */
	public static final String KEY_PRODUCTS = "store_owned_products";

	/** Whether the company owns the product (KEY_PRODUCTS); false for a null code. */
	public static boolean hasProduct(String code) {
		String owned = com.garsadex.pocket.MoaApplication.getInstance().getPreferences().getString(KEY_PRODUCTS);
		return code != null && owned != null && java.util.Arrays.asList(owned.split(",")).contains(code);
	}
}
