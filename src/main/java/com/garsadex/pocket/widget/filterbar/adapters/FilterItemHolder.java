package com.garsadex.pocket.widget.filterbar.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsadex.pocket.common.BaseViewHolder;

/**
 * One row of a filter: its title over its tags.
 */
public class FilterItemHolder extends BaseViewHolder {

	public TextView titleView;
	public ViewGroup tagContainer;

	public FilterItemHolder(Context context, ViewGroup parent, boolean attachToRoot) {
		super(context, parent, attachToRoot);
	}

	@Override
	public View inflateView() {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		titleView = new TextView(context);
		row.addView(titleView);
		LinearLayout tags = new LinearLayout(context);
		tags.setOrientation(LinearLayout.HORIZONTAL);
		row.addView(tags);
		tagContainer = tags;
		rootView = row;
		if (attachToRoot && parent != null) {
			parent.addView(row);
		}
		return row;
	}
}
