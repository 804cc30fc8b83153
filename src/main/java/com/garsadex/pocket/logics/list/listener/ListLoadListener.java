package com.garsadex.pocket.logics.list.listener;

import java.util.List;

/**
 * Told of each page a paged load asks for: when it begins, its success or error, and its end, with
 * the rows shown and the page's position (start index, count).
 */
public interface ListLoadListener<T> {

	void onLoadBegin(List<T> list, int index, int count);

	void onLoadSuccess(List<T> list, int index, int count);

	void onLoadError(List<T> list, int index, int count);

	void onLoadFinish(List<T> list, int index, int count);
}
