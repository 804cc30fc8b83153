package com.garsadex.pocket.uin.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.uilib.pullrefresh.ui.PullToRefreshBase;

/**
 * A pull-to-refresh list (its ListView, a CusListView, has the id android.R.id.list), with the time
 * of the last refresh.
 */
public class PullListView extends PullToRefreshBase<ListView> {

	private long lastUpdateTime;

	public PullListView(Context context) {
		super(context);
	}

	public PullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView list = new com.garsadex.pocket.widget.CusListView(context);
		list.setId(android.R.id.list);
		return list;
	}

	public void setLastUpdateTime(long time) {
		lastUpdateTime = time;
	}

	/** The last refresh is now. */
	public void refreshLastUpdateTime() {
		lastUpdateTime = System.currentTimeMillis();
	}
}
