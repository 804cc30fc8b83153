package com.garsadex.pocket.widget.filterbar;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter of the filter bar: the items it offers.
 */
public class BaseFilter {

	protected final List<Object> items = new ArrayList<Object>();

	public void addItem(Object item) {
		items.add(item);
	}

	public void removeItem(Object item) {
		items.remove(item);
	}
}
