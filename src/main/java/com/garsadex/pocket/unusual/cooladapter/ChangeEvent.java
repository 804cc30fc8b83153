package com.garsadex.pocket.unusual.cooladapter;

import java.util.List;

/**
 * A change of a data source: the items it holds now.
 */
public class ChangeEvent {

	private final List<?> items;

	public ChangeEvent(List<?> items) {
		this.items = items;
	}

	public List<?> getItems() {
		return items;
	}
}
