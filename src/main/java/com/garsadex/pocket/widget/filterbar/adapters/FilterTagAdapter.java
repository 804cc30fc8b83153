package com.garsadex.pocket.widget.filterbar.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garsadex.pocket.m1.ViewPool;
import com.garsadex.pocket.widget.PocketTextView;
import com.garsadex.pocket.widget.filterbar.FilterBar;

/**
 * Shows a filter's tags and toggles them in the bar's selection when tapped.
 */
public interface FilterTagAdapter {

	View createView(int position, FilterItem item, View convertView, ViewGroup parent);

	/** Handles a tap on a tag view; true when it changed the selection. */
	boolean matchesView(View partView);

	void setup(ViewPool<PocketTextView> viewPool, FilterBar filterBar);

	void removeTags(FilterItem parentItem);
}
