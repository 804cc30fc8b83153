package com.garsadex.pocket.common.net;

import android.os.Handler;
import android.os.Looper;

import com.garsadex.pocket.common.callback.CallbackResult;
import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.callback.CallbackUtils;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.google.gson.Gson;
import com.squareup.wire.Wire;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends a JSON-style call: the request object as JSON to {module}/{command}, the answer read back
 * into the given type. Blocks; not on the main thread.
 */
public final class JsonCall {

	private static final Gson GSON = new Gson();
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private JsonCall() {
	}

	public static <T> T call(int module, int command, Object request, Type answerType) throws IOException {
		JsonMessage message = new JsonMessage();
		message.json = GSON.toJson(request);
		byte[] body = RequestExecutor.exchange((short) module, command, message);
		String json = new Wire().parseFrom(body, JsonMessage.class).json;
		return json == null ? null : GSON.<T>fromJson(json, answerType);
	}

	/**
	 * Sends the call on a background thread; the answer (or the failure) reaches the callback on
	 * the main thread.
	 */
	public static void callAsync(final int module, final int command, final Object request, final Type answerType,
			final ResultCallback callback) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					final Object answer = call(module, command, request, answerType);
					MAIN.post(new Runnable() {
						@Override
						public void run() {
							CallbackUtils.successCallback(callback, answer);
						}
					});
				} catch (final Exception e) {
					final int code = e instanceof RequestExecutor.ServerException
							? ((RequestExecutor.ServerException) e).code : RequestExecutor.ERROR_NETWORK;
					MAIN.post(new Runnable() {
						@Override
						public void run() {
							CallbackUtils.errorCallback(callback, code, e.getMessage());
						}
					});
				}
			}
		});
	}

	/** Runs the call and puts its answer or failure into a new result. */
	public static <T> CallbackResults.CallbackResult<T> callForResult(int module, int command, Object request, Type answerType) {
		return callInto(new CallbackResults.CallbackResult<T>(), module, command, request, answerType);
	}

	/** Runs the call and puts its answer or failure into the given result. */
	public static <T, R extends CallbackResult<T>> R callInto(R result, int module, int command, Object request, Type answerType) {
		try {
			result.succeed(JsonCall.<T>call(module, command, request, answerType));
		} catch (RequestExecutor.ServerException e) {
			result.fail(e.code, e.getMessage());
		} catch (Exception e) {
			result.fail(RequestExecutor.ERROR_NETWORK, e.getMessage());
		}
		return result;
	}
}
