package com.garsadex.pocket.common.callback;

import java.util.List;

/**
 * Receives the outcome of a model call; models on background threads also return it directly.
 */
public interface CallbackResults {

	<T> void onResult(CallbackResult<T> result);

	class CallbackResult<T> extends com.garsadex.pocket.common.callback.CallbackResult<T> {
		@SuppressWarnings("rawtypes")
		public List contactChanges;
		@SuppressWarnings("rawtypes")
		public List groupChanges;
	}
}
