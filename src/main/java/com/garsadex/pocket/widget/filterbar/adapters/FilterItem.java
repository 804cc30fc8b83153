package com.garsadex.pocket.widget.filterbar.adapters;

import java.util.List;

/**
 * A filter or one of its tags: a title, and the tags below it.
 */
public class FilterItem {

	private final String title;
	private final List<?> tagList;

	public FilterItem(String title, List<?> tagList) {
		this.title = title;
		this.tagList = tagList;
	}

	public String getTitle() {
		return title;
	}

	public List getTagList() {
		return tagList;
	}

	@Override
	public String toString() {
		return title;
	}
}
