package com.garsadex.pocket.widget.filterbar;

import java.util.List;

/**
 * A filter whose items open into a second level; it is either expanded or folded.
 */
public class ExpandFilter extends BaseFilter {

	private boolean expanded;

	public List<?> getItems() {
		return items;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
}
