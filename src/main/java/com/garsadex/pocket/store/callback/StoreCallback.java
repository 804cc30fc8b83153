package com.garsadex.pocket.store.callback;

/**
 * Receives what a store look-up found, or why it failed.
 */
public interface StoreCallback<T> {

	void onSuccess(T data);

	void onFail(int code, String message);
}
