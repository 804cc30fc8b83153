package com.garsadex.pocket.logics.list.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Where a list manager keeps the rows it loaded: the list's own data source.
 */
public class ListDataSource<T, C> {

	private final com.garsadex.pocket.unusual.cooladapter.ListDataSource<T> rows;

	public ListDataSource(com.garsadex.pocket.unusual.cooladapter.ListDataSource<T> rows) {
		this.rows = rows;
	}

	public List<T> getItems() {
		return rows.getList();
	}

	public void setItems(List<T> items) {
		rows.setItems(items);
	}

	public void appendItems(List<T> items) {
		List<T> all = new ArrayList<T>(rows.getList());
		all.addAll(items);
		rows.setItems(all);
	}
}
