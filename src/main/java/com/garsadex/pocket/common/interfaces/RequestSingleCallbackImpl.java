package com.garsadex.pocket.common.interfaces;

import com.garsadex.pocket.common.callback.CallbackResults;

/**
 * Receives the outcome of one request.
 */
public abstract class RequestSingleCallbackImpl {

	public abstract void onResult(CallbackResults.CallbackResult<?> result);
}
