package com.garsadex.pocket.ads.service;

import android.os.Handler;
import android.os.Looper;

import com.garsadex.pocket.ServerTime;
import com.garsadex.pocket.advert.pojo.Advert;
import com.garsadex.pocket.advert.service.AdvertApi;
import com.garsadex.pocket.common.callback.CallbackListener;
import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.log.AppLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Records what the member did with an advert (clicked, closed) on the server.
 */
public class AdvertService {

	/** Status of a clicked advert. */
	public static final int STATUS_CLICKED = 1;

	/** Status of a closed advert. */
	public static final int STATUS_CLOSED = 2;

	private static final String TAG = "AdvertService";

	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	/** Sends the advert's new status to the server in the background; failures are logged. */
	public static void updateAdvertStatus(final Advert advert, final int status) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				CallbackResults.CallbackResult<Object> result = send(advert.appID, status);
				if (result.isError) {
					AppLog.warn(TAG, "status " + status + " of advert " + advert.appID + " not recorded: " + result.errorCode);
				}
			}
		});
	}

	/**
	 * Closes the advert: the kept copies of it are marked closed now, and the server records the
	 * close. The listener gets the advert's id, or the server's error code, on the main thread.
	 */
	public static void closeAdvertLocal(final long appId, final CallbackListener<Long> listener) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final CallbackResults.CallbackResult<Object> result = send(appId, STATUS_CLOSED);
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						if (listener == null) {
							return;
						}
						if (result.isError) {
							listener.onFailure(result.errorCode);
						} else {
							listener.onSuccess(appId, null);
						}
					}
				});
			}
		});
		AdvertApi.markClosed(appId, ServerTime.getCurrentTime());
	}

	private static CallbackResults.CallbackResult<Object> send(long appId, int status) {
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("appID", appId);
		request.put("status", status);
		return JsonCall.callForResult(AdvertApi.MODULE_ADVERT, AdvertApi.CMD_ADVERT_STATUS, request, Object.class);
	}
}
