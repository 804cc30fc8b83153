package com.garsadex.pocket.widget.filterbar.adapters;

import com.garsadex.pocket.unusual.cooladapter.ListDataSource;

/**
 * The tag groups a filter offers; listeners of its data source hear when they are reloaded.
 */
public class TagSelectionAdapter {

	private final ListDataSource<Object> dataSource = new ListDataSource<Object>();

	public ListDataSource<Object> getDataSource() {
		return dataSource;
	}
}
