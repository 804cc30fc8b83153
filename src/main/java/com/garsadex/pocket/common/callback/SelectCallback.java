package com.garsadex.pocket.common.callback;

import java.util.List;

/**
 * What a list load found: the rows, or the error it met.
 */
public class SelectCallback<T> {

	public boolean hasError;
	public Throwable throwable;
	public List<T> dataList;
}
