package com.garsadex.pocket.uin.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.common.activity.BaseActivity;
import com.garsadex.pocket.log.AppLog;
import com.uilib.pullrefresh.ui.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * A template list screen whose pages come from the network: loadPage runs on a background thread
 * with the last item of the list (null for the first page) and answers a ListPage. Pulling down
 * reloads from the first page when isRefreshEnabled(); pulling up loads the next page when
 * isPagingEnabled() and the last page wasn't the final one. An empty first page shows
 * getEmptyText(), a failed one the error view (a tap retries). A colored band under the title
 * (setTopBarStyle) with the list in a card over it (initTopCard, when isTopCardShown()) is
 * available for header-styled screens.
 */
public abstract class BaseListTemplateNetActivity<T> extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * One page of items: whether it is the last one, the next page number, the items, and any
     * extra the screen passes along.
     */
    public class ListPage {
        public final boolean finished;
        public final int nextPage;
        public final List<T> items;
        public final Object extra;

        public ListPage(boolean finished, int nextPage, List<T> items, Object extra) {
            this.finished = finished;
            this.nextPage = nextPage;
            this.items = items;
            this.extra = extra;
        }
    }

    private static class PullList extends PullToRefreshBase<ListView> {
        PullList(Context context) {
            super(context);
        }

        @Override
        protected ListView createRefreshableView(Context context, AttributeSet attrs) {
            return new ListView(context, attrs);
        }
    }

    private final List<Object> dataList = new ArrayList<Object>();
    private final List<T> rawItems = new ArrayList<T>();
    private PullList pullList;
    private ListAdapterImpl adapter;
    private View topBand;
    private FrameLayout listFrame;
    private CardView topCard;
    private boolean finished;
    private boolean loading;
    private int loadSerial;
    private boolean initDone;

    /** Loads one page on a background thread; lastVo is the last item so far, null for the first page. */
    protected abstract ListPage loadPage(Object lastVo);

    protected abstract View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater);

    @Override
    protected Intent getIntentData(Intent intent) {
        return preprocessIntent(intent);
    }

    protected Intent preprocessIntent(Intent intent) {
        return intent;
    }

    @Override
    public Object[] getTitleBarViews() {
        Object[] buttons = getActionButtons();
        return buttons != null ? buttons : super.getTitleBarViews();
    }

    public Object[] getActionButtons() {
        return null;
    }

    @Override
    protected void onLeftClick() {
        onLeftButtonClick();
    }

    protected void onLeftButtonClick() {
        finish();
    }

    @Override
    protected void onRightClick() {
        onRightButtonClick();
    }

    protected void onRightButtonClick() {
    }

    /** The title bar's color. */
    public int getTitleBgColor() {
        return Color.WHITE;
    }

    protected CharSequence getEmptyText() {
        return getString(R.string.no_data);
    }

    /** What the list holds for a loaded item; the item itself by default. */
    protected Object wrapData(Object o) {
        return o;
    }

    public boolean isPagingEnabled() {
        return false;
    }

    protected boolean isRefreshEnabled() {
        return false;
    }

    /** Whether addHeaderView adds header rows. */
    protected boolean isHeaderEnabled() {
        return false;
    }

    protected boolean isTopCardShown() {
        return false;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
    }

    @Override
    public void initViews() {
        super.initViews();
        FrameLayout page = getFrame().getContentFrame();
        topBand = new View(this);
        page.addView(topBand, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        listFrame = new FrameLayout(this);
        page.addView(listFrame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        pullList = new PullList(this);
        listFrame.addView(pullList, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        adapter = new ListAdapterImpl();
        ListView listView = pullList.getRefreshableView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        pullList.setPullRefreshEnabled(isRefreshEnabled());
        pullList.setPullLoadEnabled(isPagingEnabled());
        pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadFirstPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadNextPage();
            }
        });
        title.setBarColor(getTitleBgColor());
        title.setStyle(isLight(getTitleBgColor()) ? 0 : 1);
        onInitView();
    }

    /** Called once the list is in place, to set the screen's views up. */
    public void onInitView() {
    }

    /** The first time, onInitData; afterwards (a retry) the first page again. */
    @Override
    protected void loadData() {
        if (initDone) {
            loadFirstPage();
        } else {
            initDone = true;
            onInitData();
        }
    }

    /** Starts the first page; screens add their header rows here. */
    public void onInitData() {
        loadFirstPage();
    }

    private void loadFirstPage() {
        showLoadingView();
        loadPageInBackground(true);
    }

    private void loadNextPage() {
        if (finished || loading) {
            pullList.onPullUpRefreshComplete();
            return;
        }
        loadPageInBackground(false);
    }

    private void loadPageInBackground(final boolean first) {
        loading = true;
        final int serial = ++loadSerial;
        final Object lastVo = first || rawItems.isEmpty() ? null : rawItems.get(rawItems.size() - 1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ListPage page = null;
                try {
                    page = loadPage(lastVo);
                } catch (Exception e) {
                    AppLog.error(getTag(), e);
                }
                final ListPage result = page;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (serial == loadSerial && !isActivityInvalid()) {
                            onPageLoaded(result, first);
                        }
                    }
                });
            }
        }, "list-page").start();
    }

    private void onPageLoaded(ListPage page, boolean first) {
        loading = false;
        pullList.onPullDownRefreshComplete();
        pullList.onPullUpRefreshComplete();
        if (page == null) {
            if (first) {
                showErrorView();
            }
            return;
        }
        if (first) {
            dataList.clear();
            rawItems.clear();
        }
        if (page.items != null) {
            for (T item : page.items) {
                rawItems.add(item);
                dataList.add(wrapData(item));
            }
        }
        finished = page.finished;
        pullList.setPullLoadEnabled(isPagingEnabled() && !finished);
        notifyDataChanged();
        setEmptyState(dataList.isEmpty());
    }

    public List<Object> getDataList() {
        return dataList;
    }

    public Object getItem(int position) {
        return dataList.get(position);
    }

    public int getHeaderCount() {
        return pullList.getRefreshableView().getHeaderViewsCount();
    }

    /** Adds a header row above the items, when isHeaderEnabled(). */
    public void addHeaderView(View view, Object data) {
        if (isHeaderEnabled()) {
            pullList.getRefreshableView().addHeaderView(view, data, false);
        }
    }

    public boolean containsVo(Object vo) {
        return indexOfVo(vo) >= 0;
    }

    public int indexOfVo(Object vo) {
        return dataList.indexOf(vo);
    }

    public void replaceItem(int index, Object vo) {
        dataList.set(index, vo);
    }

    public void removeItem(Object vo) {
        int index = dataList.indexOf(vo);
        if (index >= 0) {
            dataList.remove(index);
            rawItems.remove(index);
        }
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    /** Shows the empty text in place of the list, or the list. */
    public void setEmptyState(boolean empty) {
        if (empty) {
            setEmptyText(getEmptyText());
            showEmptyView();
        } else {
            showContentView();
        }
    }

    public boolean isActivityInvalid() {
        return isFinishing() || isActivityDestroyed();
    }

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
        View statusBar = findViewById(R.id.statusBarBackground);
        statusBar.setBackgroundColor(color);
    }

    /** Colors the title bar and the band under it. */
    public void setTopBarColor(int color) {
        title.setBarColor(color);
        title.setStyle(isLight(color) ? 0 : 1);
        topBand.setBackgroundColor(color);
    }

    /** Gives the band under the title bar this height and color. */
    public void setTopBarStyle(int height, int color) {
        ViewGroup.LayoutParams params = topBand.getLayoutParams();
        params.height = height;
        topBand.setLayoutParams(params);
        topBand.setBackgroundColor(color);
    }

    /** Puts the list in a card over the band, when isTopCardShown(). */
    public void initTopCard() {
        if (!isTopCardShown() || topCard != null) {
            return;
        }
        int margin = getResources().getDimensionPixelSize(R.dimen.padding10dp);
        listFrame.removeView(pullList);
        topCard = new CardView(this);
        topCard.setRadius(getResources().getDimension(R.dimen.card_radius_5dp));
        topCard.setCardElevation(getResources().getDimension(R.dimen.card_elevation_5dp));
        topCard.addView(pullList, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(margin, margin, margin, margin);
        listFrame.addView(topCard, params);
    }

    public CardView getTopCard() {
        return topCard;
    }

    private static boolean isLight(int color) {
        return Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 186000;
    }

    /**
     * The rows of the data list, drawn by the screen's getView.
     */
    private class ListAdapterImpl extends BaseAdapter {
        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return BaseListTemplateNetActivity.this.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return BaseListTemplateNetActivity.this.getView(position, convertView, parent, getLayoutInflater());
        }
    }

    /** Sets the analysis lists' title (the text of the title bar). */
    protected final AnalysisTitle AnalysisTitleHelper = new AnalysisTitle();

    /** The title of an analysis list. */
    public class AnalysisTitle {
        public void setTitle(String text) {
            title.setTitleText(text);
        }
    }
}
