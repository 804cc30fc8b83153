package com.garsadex.pocket.uin.common;

import android.content.Context;
import android.util.AttributeSet;

import com.uilib.pullrefresh.ui.PullToRefreshBase;

/**
 * A pull-to-refresh FloatingFreeListView (its list has the id android.R.id.list).
 */
public class FloatingFreePullListView extends PullToRefreshBase<FloatingFreeListView> {

	public FloatingFreePullListView(Context context) {
		super(context);
	}

	public FloatingFreePullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected FloatingFreeListView createRefreshableView(Context context, AttributeSet attrs) {
		FloatingFreeListView list = new FloatingFreeListView(context);
		list.setId(android.R.id.list);
		return list;
	}
}
