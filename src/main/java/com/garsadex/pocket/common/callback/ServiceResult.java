package com.garsadex.pocket.common.callback;

/**
 * The outcome of a blocking service call, under the same names as CallbackResult.
 */
public class ServiceResult<T> extends CallbackResults.CallbackResult<T> {
}
