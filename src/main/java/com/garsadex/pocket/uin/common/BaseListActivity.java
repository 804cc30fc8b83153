package com.garsadex.pocket.uin.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.base.BaseArrayAdapter;
import com.garsadex.pocket.bitmapfun.AvatarLoader;
import com.garsadex.pocket.common.activity.BaseActivity;
import com.garsadex.pocket.unusual.cooladapter.ListDataSource;
import com.garsadex.pocket.widget.TitleBar;
import com.uilib.pullrefresh.ui.PullToRefreshBase;

/**
 * A template list screen: a pull-to-refresh list in the content (in activity_base_list, or in the
 * frame_list_container of the layout getLayoutResId gives), over an optional header area. Rows
 * come from makeCustomAdapter, by default an adapter over getView; the list is built before
 * onBindViews' initViews runs, so list() and getPullListView() work from there on. A pull down
 * calls onReset and loadData, a pull up loadMore.
 */
public abstract class BaseListActivity<T> extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * The screen's list: the pull view, its ListView, the adapter and the data source holding the
     * rows.
     */
    public static class ListHolder<T> {
        private final PullToRefreshBase<ListView> pullView;
        private final BaseArrayAdapter<T> adapter;
        private final ListDataSource<T> dataSource;

        ListHolder(PullToRefreshBase<ListView> pullView, BaseArrayAdapter<T> adapter, ListDataSource<T> dataSource) {
            this.pullView = pullView;
            this.adapter = adapter;
            this.dataSource = dataSource;
        }

        public PullToRefreshBase<ListView> getPullView() {
            return pullView;
        }

        public ListView getInnerListView() {
            return pullView.getRefreshableView();
        }

        public BaseArrayAdapter<T> getAdapter() {
            return adapter;
        }

        public ListDataSource<T> getDataSource() {
            return dataSource;
        }

        /** The row data at this position of the data source. */
        public T getItem(int position) {
            return dataSource.getList().get(position);
        }

        public void notifyDataSetChanged() {
            adapter.notifyDataSetChanged();
        }

        public void addListHeader(View header) {
            getInnerListView().addHeaderView(header);
        }

        public void setSplitLineColor(int color) {
            int height = getInnerListView().getDividerHeight();
            getInnerListView().setDivider(new android.graphics.drawable.ColorDrawable(color));
            getInnerListView().setDividerHeight(height);
        }

        /** A negative height removes the lines. */
        public void setSplitLineHeight(int height) {
            getInnerListView().setDividerHeight(Math.max(height, 0));
        }

        /** Ends a pull-down or pull-up refresh. */
        public void onRefreshComplete() {
            pullView.onPullDownRefreshComplete();
            pullView.onPullUpRefreshComplete();
        }
    }

    /**
     * The pull-to-refresh list view.
     */
    private static class PullList extends PullToRefreshBase<ListView> {
        PullList(Context context) {
            super(context);
        }

        @Override
        protected ListView createRefreshableView(Context context, AttributeSet attrs) {
            return new ListView(context, attrs);
        }
    }

    protected TitleBar titleBar;
    protected AvatarLoader avatarLoader;
    private ListHolder<T> listHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        avatarLoader = new AvatarLoader(this, this);
        super.onCreate(savedInstanceState);
    }

    /** The row view of a position, for the default adapter. */
    protected abstract View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater);

    @Override
    protected Intent getIntentData(Intent intent) {
        return prepareIntent(intent);
    }

    protected Intent prepareIntent(Intent intent) {
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return getLayoutResId() != 0 ? getLayoutResId() : R.layout.activity_base_list;
    }

    /** A layout of the screen's own, with a frame_list_container for the list; 0 for the plain one. */
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public Object[] getTitleBarViews() {
        Object[] buttons = getTitleBarButtons();
        return buttons != null ? buttons : super.getTitleBarViews();
    }

    public Object[] getTitleBarButtons() {
        return null;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleBar = title;
    }

    /** The text shown when the list is empty. */
    public String getEmptyHint() {
        return getString(R.string.no_data);
    }

    protected boolean pullRefreshEnable() {
        return true;
    }

    protected boolean pullLoadEnable() {
        return false;
    }

    /** The rows' data source; the adapter's own unless a screen gives one. */
    protected ListDataSource<T> makeDataSource() {
        return null;
    }

    /** The list's adapter; by default one whose rows come from getView. */
    protected BaseArrayAdapter<T> makeCustomAdapter() {
        return new BaseArrayAdapter<T>(this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return BaseListActivity.this.getView(position, convertView, parent, mInflater);
            }
        };
    }

    @Override
    public void onBindViews() {
        PullList pullView = new PullList(this);
        ViewGroup container = (ViewGroup) findViewById(R.id.frame_list_container);
        if (container == null) {
            container = getFrame().getContentFrame();
        }
        container.addView(pullView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        BaseArrayAdapter<T> adapter = makeCustomAdapter();
        ListDataSource<T> dataSource = makeDataSource();
        listHolder = new ListHolder<T>(pullView, adapter, dataSource != null ? dataSource : adapter.getDataSource());
        pullView.getRefreshableView().setAdapter(adapter);
        pullView.getRefreshableView().setOnItemClickListener(this);
        pullView.setPullRefreshEnabled(pullRefreshEnable());
        pullView.setPullLoadEnabled(pullLoadEnable());
        pullView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                onReset();
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });
        setEmptyText(getEmptyHint());
        super.onBindViews();
    }

    public ListHolder<T> list() {
        return listHolder;
    }

    public PullToRefreshBase<ListView> getPullListView() {
        return listHolder.getPullView();
    }

    /** Called before a pull-down reload. */
    protected void onReset() {
    }

    /** Called on a pull up, when pullLoadEnable() is true. */
    protected void loadMore() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected void onRightClick() {
        onTitleRightClick();
    }

    protected void onTitleRightClick() {
    }

    /** Shows the loading view over the list, or the list again. */
    protected void showLoading(boolean show) {
        if (show) {
            showLoadingView();
        } else {
            showContentView();
        }
    }

    protected void setPageBackgroundColor(int color) {
        getFrame().getContentFrame().setBackgroundColor(color);
    }

    /** Shows the header area above the list at this height and color. */
    protected void setHeaderArea(int height, int color) {
        View header = findViewById(R.id.frame_list_title);
        ViewGroup.LayoutParams params = header.getLayoutParams();
        params.height = height;
        header.setLayoutParams(params);
        header.setBackgroundColor(color);
        header.setVisibility(View.VISIBLE);
    }

    protected View findView(int id) {
        return findViewById(id);
    }

    /** Called by a list loader when its rows are in: the list, or the empty view when none. */
    public void onListLoaded(boolean empty) {
        if (empty) {
            showEmptyView();
        } else {
            showContentView();
        }
    }
}
