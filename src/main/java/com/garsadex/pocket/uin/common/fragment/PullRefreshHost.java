package com.garsadex.pocket.uin.common.fragment;

import android.widget.ListView;

import com.uilib.pullrefresh.ui.PullToRefreshBase;

/**
 * Holds a list inside a pull-to-refresh view.
 */
public interface PullRefreshHost {

	PullToRefreshBase<ListView> getPullRefreshView();
}
