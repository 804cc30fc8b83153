package com.garsadex.pocket.common.callback;

import java.util.List;

/**
 * Receives a value, or the code of a failure.
 */
public interface CallbackListener<T> {

	void onSuccess(T data, List<T> list);

	void onFailure(int state);
}
