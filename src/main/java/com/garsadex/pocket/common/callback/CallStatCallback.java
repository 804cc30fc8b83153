package com.garsadex.pocket.common.callback;

/**
 * A callback that is told when the request starts, so the caller can show its loading state.
 */
public interface CallStatCallback extends ResultCallback {

	void showLoading();
}
