package com.garsadex.pocket.widget.filterbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.garsadex.pocket.customer.pojo.LabelWrapper;
import com.garsadex.pocket.customer.wedget.TreeLabelSelection;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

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

	/** The selection of the item; an item without one gets a label tree selection, kept for it. */
	public FilterSelection getSelection(Object item) {
		return selections.computeIfAbsent(item, key -> new TreeLabelSelection(Objects::equals, LabelWrapper::getKey));
	}
}
