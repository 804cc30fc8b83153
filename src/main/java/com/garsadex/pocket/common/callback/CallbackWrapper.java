package com.garsadex.pocket.common.callback;

/**
 * Hands a result on to the wrapped callback, which may be null.
 */
public class CallbackWrapper implements ResultCallback {

	private final ResultCallback callback;

	public CallbackWrapper(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public <T> void callback(CallbackResult<T> result) {
		if (callback != null) {
			callback.callback(result);
		}
	}
}
