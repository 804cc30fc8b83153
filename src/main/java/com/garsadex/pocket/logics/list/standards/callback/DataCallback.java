package com.garsadex.pocket.logics.list.standards.callback;

import com.garsadex.pocket.common.interfaces.ResultBase;
import com.garsadex.pocket.logics.list.query.ListQuery;

/**
 * Loads a page of a paged list (not on the main thread), or stands for a load that threw.
 */
public abstract class DataCallback {

	public abstract ResultBase loadData(ListQuery params);

	public abstract ResultBase handleError(Throwable e);

	/** Whether pages once loaded may be shown again without loading. */
	public boolean isCacheEnabled() {
		return false;
	}
}
