package com.garsadex.pocket.common.callback;

/**
 * Receives the outcome of a request on the main thread.
 */
public interface ResultCallback {

	<T> void callback(CallbackResult<T> result);

	class CallbackResult<T> extends com.garsadex.pocket.common.callback.CallbackResult<T> {
	}

	class Result<T> extends CallbackResult<T> {
	}
}
