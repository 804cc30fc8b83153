package com.garsadex.pocket.uin.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView that knows its own header views, so one can be put between them.
 */
public class FreeListView extends ListView {

	private final List<View> headers = new ArrayList<View>();

	public FreeListView(Context context) {
		super(context);
	}

	public FreeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void addHeaderView(View v, Object data, boolean isSelectable) {
		super.addHeaderView(v, data, isSelectable);
		headers.add(v);
	}

	@Override
	public boolean removeHeaderView(View v) {
		headers.remove(v);
		return super.removeHeaderView(v);
	}

	/** The number of header views added to this list. */
	public int getHeaderViewsCountFake() {
		return headers.size();
	}

	/** Adds the view as header number index (0 is the first); the later headers move down. */
	public void insertHeaderView(int index, View view) {
		List<View> after = new ArrayList<View>(headers.subList(Math.min(index, headers.size()), headers.size()));
		for (View header : after) {
			removeHeaderView(header);
		}
		addHeaderView(view);
		for (View header : after) {
			addHeaderView(header);
		}
	}
}
