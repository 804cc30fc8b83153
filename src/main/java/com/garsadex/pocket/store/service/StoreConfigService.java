package com.garsadex.pocket.store.service;

import com.garsadex.pocket.async.TaskExecutors;
import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.store.callback.StoreCallback;
import com.google.gson.JsonObject;

/**
 * The store's settings for the company from the server (module 43).
 */
public class StoreConfigService {

	/** Module 43: the company's account settings (contact phones, picture). */
	public static final int CMD_ACCOUNT_CONFIG = 3;

	/** Loads the account settings on a background thread; the callback is called there. */
	public static void getAccountConfig(final StoreCallback<JsonObject> callback) {
		TaskExecutors.defaultExecutor().execute(new Runnable() {
			@Override
			public void run() {
				CallbackResults.CallbackResult<JsonObject> result = JsonCall.callForResult(StatusLoader.MODULE_STORE,
						CMD_ACCOUNT_CONFIG, null, JsonObject.class);
				if (result.isError) {
					callback.onFail(result.errorCode, result.errorMsg);
				} else {
					callback.onSuccess(result.data);
				}
			}
		});
	}
}
