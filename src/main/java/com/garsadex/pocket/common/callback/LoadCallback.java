package com.garsadex.pocket.common.callback;

/**
 * Follows a load: its start, then its outcome. Screens override either pair of names; the loader
 * calls both.
 */
public abstract class LoadCallback {

	public void onStart() {
	}

	public void onLoadStart() {
	}

	public <T> void onResult(CallbackResults.CallbackResult<T> result) {
	}

	public <T> void onLoadComplete(CallbackResults.CallbackResult<T> result) {
	}

	public final void start() {
		onStart();
		onLoadStart();
	}

	public final <T> void complete(CallbackResults.CallbackResult<T> result) {
		onResult(result);
		onLoadComplete(result);
	}
}
