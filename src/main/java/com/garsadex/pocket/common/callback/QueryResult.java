package com.garsadex.pocket.common.callback;

import com.garsadex.pocket.common.interfaces.ResultBase;

import java.util.List;

/**
 * A page of a query: its rows and the cursor of the next page (0 when there is none).
 */
public class QueryResult<T> extends ResultBase {

	public List<T> items;
	public long cursor;
}
