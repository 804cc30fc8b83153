package com.garsadex.pocket.widget.filterbar;

import java.util.List;

/**
 * The chosen values of one filter of the filter bar.
 */
public interface FilterSelection {

	boolean add(Object value);

	boolean remove(Object value);

	boolean contains(Object value);

	List<Object> values();
}
