package com.garsadex.pocket.logics.list.callback;

import java.util.List;

/**
 * Told around each change of a list's rows: a new set (from index, offset rows) or an appended
 * page.
 */
public interface ListItemCallback<T> {

	void onPreSetDatas(List<T> dataList, int index, int offset);

	void onPostSetDatas(List<T> dataList, int index, int offset);

	void onPreAppendDatas(List<T> dataList, int index, int limit);

	void onPostAppendDatas(List<T> dataList, int index, int limit);
}
