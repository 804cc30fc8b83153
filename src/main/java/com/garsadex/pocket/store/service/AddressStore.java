package com.garsadex.pocket.store.service;

import com.garsadex.pocket.async.TaskExecutors;
import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.store.callback.StoreCallback;
import com.garsadex.pocket.store.vo.PhoneSaleVo;

import java.lang.reflect.Type;
import java.util.Collections;

/**
 * The store's smart phone (phone sale) offer. Callbacks are called on a background thread.
 */
public class AddressStore {

	/** Store module (StatusLoader.MODULE_STORE): the company's phone sale purchase. */
	public static final int CMD_PHONE_SALE_INFO = 21;

	/** Store module: the link to buy a phone sale product ({"id":..}). */
	public static final int CMD_PHONE_SALE_LINK = 22;

	private static volatile PhoneSaleVo phoneSale;

	/** The company's purchase; refresh asks the store again rather than giving the last answer. */
	public static void fetchPhoneSaleInfo(final StoreCallback<PhoneSaleVo> callback, boolean refresh) {
		PhoneSaleVo known = phoneSale;
		if (known != null && !refresh) {
			callback.onSuccess(known);
			return;
		}
		call(CMD_PHONE_SALE_INFO, null, PhoneSaleVo.class, new StoreCallback<PhoneSaleVo>() {
			@Override
			public void onSuccess(PhoneSaleVo data) {
				phoneSale = data;
				callback.onSuccess(data);
			}

			@Override
			public void onFail(int code, String message) {
				callback.onFail(code, message);
			}
		});
	}

	/** The link where the product of this id is bought. */
	public static void requestPhoneSale(String id, StoreCallback<String> callback) {
		call(CMD_PHONE_SALE_LINK, Collections.singletonMap("id", id), String.class, callback);
	}

	private static <T> void call(final int command, final Object request, final Type type, final StoreCallback<T> callback) {
		TaskExecutors.defaultExecutor().execute(new Runnable() {
			@Override
			public void run() {
				CallbackResults.CallbackResult<T> result = JsonCall.callForResult(
						com.garsadex.pocket.store.service.StatusLoader.MODULE_STORE, command, request, type);
				if (result.isError) {
					callback.onFail(result.errorCode, result.errorMsg);
				} else {
					callback.onSuccess(result.data);
				}
			}
		});
	}
}
