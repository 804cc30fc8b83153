/*
 * Builds a pull-to-refresh list page. initViews finds the root layout, wraps the views named by
 * getViewIdMap in a ListViewsHolder and picks an adapter pair. It then creates a ListHelper that
 * uses this fragment as both data source and load listener. loadData asks that helper to load
 * under a request key. The default ListAdapter sends item ids, view types and row views back to
 * overridable methods here, so a subclass only has to implement getItemView. Views and the helper
 * exist only once initViews has run.
 */
package com.garsadex.pocket.uin.common.fragment.activitylike;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.garsadex.pocket.AppResources;
import com.garsadex.pocket.base.PocketAdapter;
import com.garsadex.pocket.base.PocketListAdapter;
import com.garsadex.pocket.logics.common.views.list.ListViewsHolder;
import com.garsadex.pocket.logics.list.ListDataSource;
import com.garsadex.pocket.logics.list.ListHelper;
import com.garsadex.pocket.uin.common.FloatingFreeListView;
import com.garsadex.pocket.unusual.cooladapter.CoolAdapter;
import com.uilib.pullrefresh.ui.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表页面的Fragment模板类
 */
public abstract class BaseListFragment<T> extends RefreshFragment<ListView>
        implements AdapterView.OnItemClickListener, ListHelper.OnListLoadListener, ListDataSource<T> {
    /**
     * Either the subclass's own adapter or the built-in ListAdapter; it is set in initViews.
     */
    protected PocketAdapter adapter;
    /**
     * May stay null when a subclass supplies an adapter but no CoolAdapter.
     */
    protected CoolAdapter<T> coolAdapter;
    /**
     * Created in initViews and null before that; loadData relies on it.
     */
    private ListHelper<T> listHelper;
    private ListViewsHolder listViews;
    private View floatingRoot;

    public ListHelper<T> getListHelper() {
        return listHelper;
    }

    @Override
    public int getLayoutResId() {
        return AppResources.LayoutRes.view_floating_free_pull_listview_with_empty_hint_and_loading;
    }

    @Override
    protected PullToRefreshBase getRefreshView() {
        // Null until initViews has built the views holder.
        return listViews != null ? listViews.refreshView : null;
    }

    /**
     * @return null before the views are initialized
     */
    public FloatingFreeListView getListView() {
        return listViews != null ? listViews.listView : null;
    }

    @Override
    public void initViews() {
        super.initViews();

        // A subclass that changes getLayoutResId must also make findRootLayout and getViewIdMap
        // match its layout.
        floatingRoot = findRootLayout();
        Map<Integer, Integer> viewsMap = getViewIdMap();
        listViews = new ListViewsHolder(getContext(), this, floatingRoot, viewsMap).init();
        listViews.listView.setOnItemClickListener(this);
        // The empty hint and the retry hint share one text color.
        int color = getResources().getColor(AppResources.ColorRes.no_data_text_for_list);
        listViews.emptyView.setTextColor(color);
        listViews.retryView.setTextColor(color);

        // If createAdapter returns an adapter, the CoolAdapter comes from createCoolAdapter and
        // may be null. If it returns null, the built-in ListAdapter, starting with an empty list,
        // supplies both, and createCoolAdapter is never called.
        adapter = createAdapter();
        if (null != adapter) {
            coolAdapter = createCoolAdapter();
        } else {
            ListAdapter listAdapter = new ListAdapter(getContext(), new ArrayList<T>());
            this.adapter = listAdapter;
            this.coolAdapter = listAdapter.getCoolAdapter();
        }


        setupRefreshView(listViews.refreshView);
        listHelper = new ListHelper<T>(getContext(), this, this.adapter, this.coolAdapter, listViews).init();
        listHelper.setDataSource((ListDataSource<T>) this);
        listHelper.setOnListLoadListener((ListHelper.OnListLoadListener) this);
        // The hook runs last, after the helper has its data source and listener, so subclasses can
        // use getListHelper in it.
        onListReady();
    }

    public void onListReady() {}

    /**
     * 自定义的CoolAdapter是可选的，但不能只给一个CoolAdapter而不给GoolAdapter作为一个ListAdapter
     *
     * @return is null by default
     */
    protected @Nullable
    PocketAdapter createAdapter() {
        return null;
    }

    protected @Nullable
    CoolAdapter<T> createCoolAdapter() {
        return null;
    }

    @Override
    public void loadData() {
        // listHelper is created in initViews, so this must not be called before initViews.
        super.loadData();
        listHelper.load(getRequestKey());
    }

    /**
     * By default each page loads under its page tag; override this to load under a different key.
     */
    protected String getRequestKey() {
        return getPageTag();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onListLoadStart(ListHelper<T> helper) {
    }

    @Override
    public void onListLoadEnd(ListHelper<T> helper) {
    }

    @Override
    public void onEditModeChanged(boolean isEditMode) {
    }

    protected FrameLayout findRootLayout() {
        return (FrameLayout) getContentView().findViewById(AppResources.IdRes.fl_root_of_float_free_pull_listview_with_empty_hint_and_loading);
    }

    /**
     * Slots 1 to 4 map the list, empty-hint, retry-hint and loading-frame ids of the default
     * layout. A subclass with another layout overrides this to point the same slots at its own
     * ids.
     */
    protected Map<Integer, Integer> getViewIdMap() {
        Map<Integer, Integer> viewsMap = new HashMap<Integer, Integer>();
        viewsMap.put(1, AppResources.IdRes.list_view);
        viewsMap.put(2, AppResources.IdRes.tv_empty_view_for_list);
        viewsMap.put(3, AppResources.IdRes.tv_touch_to_retry_for_list);
        viewsMap.put(4, AppResources.IdRes.frame_loading_data);
        return viewsMap;
    }

    /**
     * The position doubles as the id, so ids do not stay fixed when items move.
     */
    public long getItemIdAt(int position) {
        return position;
    }

    public int getViewTypeCount2() {
        return 1;
    }

    /**
     * Per Android's Adapter contract, any override must return values from 0 to
     * getViewTypeCount2() minus one.
     */
    public int getItemViewType2(int position) {
        return 0;
    }

    protected abstract View getItemView(int position, View convertView, ViewGroup parent, LayoutInflater inflater);

    /**
     * Adapter that keeps the item list in PocketListAdapter and sends everything else back to the
     * enclosing fragment.
     */
    protected final class ListAdapter extends PocketListAdapter<T> {
        private LayoutInflater inflater;

        public ListAdapter(Context context, List<T> itemList) {
            super(context, itemList);
            if (null == inflater) {
                // The inflater comes from the fragment's context, so the adapter has to be built
                // while that context is available, as it is in initViews.
                inflater = LayoutInflater.from(BaseListFragment.this.getContext());
            }
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public T getItem(int position) {
            return super.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return getItemIdAt(position);
        }

        @Override
        public int getViewTypeCount() {
            return getViewTypeCount2();
        }

        @Override
        public int getItemViewType(int position) {
            return getItemViewType2(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // The recycled view and this adapter's inflater are handed to the subclass, which
            // decides whether to reuse the view.
            v = getItemView(position, v, parent, inflater);
            return v;
        }
    }
}
