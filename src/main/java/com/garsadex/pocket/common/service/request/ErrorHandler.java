package com.garsadex.pocket.common.service.request;

import com.garsadex.pocket.common.callback.ResultCallback;

/**
 * Handles a failed request: the server's code and message, and the response if one was read.
 */
public interface ErrorHandler<R> {

	void handle(Integer errorCode, String errorMsg, R response, ResultCallback callback);
}
