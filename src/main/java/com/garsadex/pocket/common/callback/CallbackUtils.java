package com.garsadex.pocket.common.callback;

/**
 * Reports an outcome to a callback; a null callback is ignored.
 */
public class CallbackUtils {

	public static void successCallback(ResultCallback callback, Object data) {
		if (callback != null) {
			ResultCallback.CallbackResult<Object> result = new ResultCallback.CallbackResult<Object>();
			result.succeed(data);
			callback.callback(result);
		}
	}

	public static void success(ResultCallback callback) {
		successCallback(callback, null);
	}

	public static void errorCallback(ResultCallback callback, int errorCode) {
		errorCallback(callback, errorCode, null);
	}

	public static void errorCallback(ResultCallback callback, int errorCode, String errorMsg) {
		if (callback != null) {
			ResultCallback.CallbackResult<Object> result = new ResultCallback.CallbackResult<Object>();
			result.fail(errorCode, errorMsg);
			callback.callback(result);
		}
	}

	/** Hands data to the listener (with no list); a null listener is ignored. */
	public static <T> void notifySuccess(CallbackListener<T> listener, T data) {
		if (listener != null) {
			listener.onSuccess(data, null);
		}
	}

	/** Tells the listener of a failure (state -1); a null listener is ignored. */
	public static void notifyFailure(CallbackListener<?> listener) {
		if (listener != null) {
			listener.onFailure(-1);
		}
	}
}
