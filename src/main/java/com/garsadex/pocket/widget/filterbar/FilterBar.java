package com.garsadex.pocket.widget.filterbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The filter bar: one selection per filter item.
 */
public class FilterBar extends LinearLayout {

	private final Map<Object, FilterSelection> selections = new LinkedHashMap<Object, FilterSelection>();

	public FilterBar(Context context) {
		super(context);
	}

	public FilterBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSelection(Object item, FilterSelection selection) {
		selections.put(item, selection);
	}

	/** The selection of the item, or null when it has none. */
	public FilterSelection getSelection(Object item) {
		return selections.get(item);
	}
}
