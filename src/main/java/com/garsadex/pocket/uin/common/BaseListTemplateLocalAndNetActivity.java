package com.garsadex.pocket.uin.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garsadex.pocket.common.activity.BaseActivity;
import com.garsadex.pocket.utils.BackgroundTask;

import java.util.ArrayList;
import java.util.List;

/**
 * A template list screen whose pages come first from a local cache, then from the network: a load
 * runs loadLocalPage and then loadNetworkPage on a background thread, and every page they publish
 * reaches the list on the main thread (a first page replaces the rows, a next page adds to them).
 * Request types: 0 the first page, 1 the next page (when the list is scrolled to its end and the
 * last page was full), 3 the first page without the cache. Header views go in one header
 * container above the rows.
 */
public abstract class BaseListTemplateLocalAndNetActivity<T> extends BaseActivity {

    /** Rows per page. */
    protected static final int PAGE_SIZE = 15;

    /**
     * A loaded page: whether it failed (and the code), its items, and whether it came from the
     * network.
     */
    public class PageResult {
        public final boolean isError;
        public final int errorCode;
        public final List<T> items;
        public final boolean fromNet;

        public PageResult(boolean isError, int errorCode, List<T> items, boolean fromNet) {
            this.isError = isError;
            this.errorCode = errorCode;
            this.items = items;
            this.fromNet = fromNet;
        }
    }

    /**
     * An option a list shows: its position and text.
     */
    public class ItemHolder {
        public final int position;
        public final String text;

        public ItemHolder(int position, String text) {
            this.position = position;
            this.text = text;
        }
    }

    private final List<T> datas = new ArrayList<>();
    private ListView listView;
    private LinearLayout headerContainer;
    private RowAdapter adapter;
    private PageTask task;
    private boolean hasMore;

    /** Loads a network page on a background thread; pages are handed to the list by task.publish. */
    protected abstract PageResult loadNetworkPage(int requestType, Object key, BackgroundTask task, PageResult localResult);

    /** The view of a row. */
    protected abstract View getItemView(int position, T item, View convertView, ViewGroup parent);

    /** Loads a page from the cache on a background thread; null when there is none. */
    protected PageResult loadLocalPage(int requestType, Object key, BackgroundTask task) {
        return null;
    }

    /** Called before the views are bound. */
    public void onPreBindViews() {
    }

    @Override
    public void onBindViews() {
        onPreBindViews();
        listView = new ListView(this);
        headerContainer = new LinearLayout(this);
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        listView.addHeaderView(headerContainer, null, false);
        adapter = new RowAdapter();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (hasMore && task == null && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    reload(0, 1);
                }
            }
        });
        getFrame().getContentFrame().addView(listView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.onBindViews();
    }

    @Override
    protected FrameLayout getTopContainer() {
        return (FrameLayout) super.getTopContainer();
    }

    @Override
    protected void loadData() {
        reload(0, 0);
    }

    /** Called when a load starts. */
    protected void onStartLoad() {
    }

    /** Called when the list loads from its first page again. */
    protected void onDataReload() {
    }

    /** Called when a first-page load (a sync with the server) starts. */
    protected void onSyncStart() {
    }

    /** Starts a load of this request type; what is handed to the loaders as their key. */
    protected void reload(int what, int requestType) {
        if (task != null) {
            task.cancel(false);
        }
        if (requestType != 1) {
            onDataReload();
            onSyncStart();
        }
        onStartLoad();
        task = new PageTask(what, requestType);
        task.execute();
    }

    public ListView getListView() {
        return listView;
    }

    protected ViewGroup getHeaderContainer() {
        return headerContainer;
    }

    /** Puts a header view at this position among the headers (at the end when there are fewer). */
    protected void addHeaderView(View view, int position) {
        headerContainer.addView(view, Math.min(position, headerContainer.getChildCount()));
    }

    protected void updateHeaderVisibility(boolean visible) {
        headerContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected BaseAdapter getAdapter() {
        return adapter;
    }

    protected List<T> getDatas() {
        return datas;
    }

    protected void setDatas(List<T> items) {
        datas.clear();
        if (items != null) {
            datas.addAll(items);
        }
        adapter.notifyDataSetChanged();
    }

    protected void clearDatas() {
        setDatas(null);
    }

    protected T getLastItem() {
        return datas.isEmpty() ? null : datas.get(datas.size() - 1);
    }

    private void onPage(PageResult page, int requestType) {
        if (page == null || page.isError || isFinishing() || isActivityDestroyed()) {
            return;
        }
        if (requestType == 1) {
            List<T> all = new ArrayList<>(datas);
            all.addAll(page.items);
            setDatas(all);
        } else {
            setDatas(page.items);
        }
        if (page.fromNet) {
            hasMore = page.items != null && page.items.size() >= PAGE_SIZE;
        }
    }

    /**
     * A load: the cache page, then the network page, each handed to the list when published.
     */
    private class PageTask extends BackgroundTask<Object, Object, PageResult> {
        private final int what;
        private final int requestType;

        PageTask(int what, int requestType) {
            this.what = what;
            this.requestType = requestType;
        }

        @Override
        protected PageResult doInBackground(Object... params) {
            PageResult local = loadLocalPage(requestType, what, this);
            return loadNetworkPage(requestType, what, this, local);
        }

        /** Pages come as Objects: the loaders publish through a raw BackgroundTask. */
        @Override
        protected void onProgressUpdate(Object... pages) {
            if (task == this) {
                onPage((PageResult) pages[0], requestType);
            }
        }

        @Override
        protected void onPostExecute(PageResult result) {
            if (task == this) {
                task = null;
            }
        }
    }

    /**
     * The rows, drawn by getItemView.
     */
    private class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getItemView(position, datas.get(position), convertView, parent);
        }
    }
}
