package com.garsadex.pocket.common.callback;

/**
 * A result made by the caller itself rather than by a request.
 */
public class SimpleCallbackResult<T> extends ResultCallback.CallbackResult<T> {
}
