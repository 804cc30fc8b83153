/*
 * Adds pull-to-refresh wiring on top of the form item list. The refresh view is found through
 * listHolder, but only when it implements PullRefreshHost. setupRefresh applies the pull, load and
 * scroll-load flags, which are all false unless overridden, and registers this fragment as the
 * refresh listener. Pull-down and pull-up call the onRefreshData and onLoadMore hooks. Subclasses
 * end the indicators with finishPullDownRefresh or finishPullUpRefresh.
 */
package com.garsadex.pocket.uin.common.fragment;

import android.os.Parcelable;
import android.widget.ListView;

import com.uilib.pullrefresh.ui.PullToRefreshBase;

public abstract class BaseListRefreshFragment<T extends Parcelable> extends BaseFormItemListFragment implements PullToRefreshBase.OnRefreshListener<PullToRefreshBase> {

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void setupRefresh() {
        super.setupRefresh();
        // Configuration is skipped when the host gives no refresh view.
        if (getRefreshView() != null) {
            configureRefresh(getRefreshView());
        }
    }

    protected PullToRefreshBase getRefreshView() {
        PullRefreshHost host = getRefreshHost();
        return host != null ? host.getPullRefreshView() : null;
    }

    /**
     * Unlike getRefreshView, this does no null check, so listHolder must be a PullRefreshHost with
     * a refresh view.
     */
    protected ListView getListView() {
        return getRefreshHost().getPullRefreshView().getRefreshableView();
    }

    protected PullRefreshHost getRefreshHost() {
        return (listHolder instanceof PullRefreshHost) ? (PullRefreshHost) listHolder : null;
    }

    /**
     * Counts the header rows the list places before item rows; positions reported by the list
     * include them.
     */
    protected final int getHeaderCount() {
        return getListView().getHeaderViewsCount();
    }

    protected void configureRefresh(PullToRefreshBase refreshView) {
        refreshView.setPullRefreshEnabled(isPullRefreshEnabled());
        refreshView.setPullLoadEnabled(isPullLoadEnabled());
        refreshView.setScrollLoadEnabled(isScrollLoadEnabled());
        refreshView.setOnRefreshListener(this);
    }

    protected boolean isPullRefreshEnabled() {
        return false;
    }

    protected boolean isScrollLoadEnabled() {
        return false;
    }

    protected boolean isPullLoadEnabled() {
        return false;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PullToRefreshBase> refreshView) {
        // A pull-down first ends any pull-up loading still in progress, then asks the subclass for
        // fresh data.
        PullToRefreshBase pullList = getRefreshView();
        if (pullList != null) {
            pullList.onPullUpRefreshComplete();
        }
        onRefreshData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PullToRefreshBase> refreshView) {
        onLoadMore();
    }

    protected void onRefreshData() {

    }

    protected void onLoadMore() {

    }

    protected void finishPullDownRefresh() {
        PullToRefreshBase pullList = getRefreshView();
        if (pullList != null) {
            pullList.onPullDownRefreshComplete();
        }
    }

    protected void finishPullUpRefresh() {
        PullToRefreshBase pullList = getRefreshView();
        if (pullList != null) {
            pullList.onPullUpRefreshComplete();
        }
    }

    /**
     * Turns scroll loading on or off at runtime. It does nothing when there is no refresh view.
     */
    protected void setScrollLoad(boolean load) {
        if (getRefreshView() != null) {
            getRefreshView().setScrollLoadEnabled(load);
        }
    }
}
