package com.garsadex.pocket.common.callback;

import java.util.List;

/**
 * One page of a list load: its rows, whether it was the last page, the next page's number, and
 * the error when the load failed (no rows then).
 */
public class PageResult extends CallbackResult<Object> {

	public boolean finished;
	public int nextPage;
	@SuppressWarnings("rawtypes")
	public List items;
}
