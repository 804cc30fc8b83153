package com.garsadex.pocket.uin.common;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.common.activity.BaseActivity;
import com.garsadex.pocket.log.AppLog;
import com.uilib.pullrefresh.ui.PullToRefreshBase;

import java.util.HashMap;
import java.util.Map;

/**
 * A template screen whose page, the layout getLayoutId gives in a scroll view, is filled from the
 * network: fetchPageData runs on a background thread with getExtraParams() and answers a
 * ServiceResultHolder; its data goes to bindAnalysisHolder on the main thread. A pull down
 * reloads when isRefreshEnabled(), and so does sendMessage(MSG_RELOAD, ...). A first load that
 * fails shows the error view (a tap retries); a later failure is shown with showError. With
 * isCacheEnabled() the last page of the screen is bound at once while the new one loads.
 */
public abstract class BaseScrollTemplateNetActivity<T> extends BaseActivity {

    /** Message that reloads the page. */
    public static final int MSG_RELOAD = 0xFF00;

    private static final Map<String, Object> pageCache = new HashMap<String, Object>();

    /**
     * What fetchPageData answers: whether it failed, the message to show then, and the data.
     */
    public class ServiceResultHolder {
        public final boolean error;
        public final String msg;
        public final T data;

        public ServiceResultHolder(boolean error, String msg, T data) {
            this.error = error;
            this.msg = msg;
            this.data = data;
        }
    }

    private static class PullScroll extends PullToRefreshBase<ScrollView> {
        PullScroll(Context context) {
            super(context);
        }

        @Override
        protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
            return new ScrollView(context, attrs);
        }
    }

    protected LayoutInflater layoutInflater;
    private FrameLayout headerContainer;
    private PullScroll pullScroll;
    private View page;
    private boolean loaded;
    private boolean loading;
    private boolean resumedOnce;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_RELOAD && !isDetached()) {
                reload();
            }
        }
    };

    /** Fetches the page on a background thread. */
    protected abstract ServiceResultHolder fetchPageData(Object params);

    /** Shows the fetched data; topId is the id of the page's root view. */
    protected abstract void bindAnalysisHolder(int topId, T data);

    /** The page layout is drawn in the scroll view, not straight in the frame. */
    @Override
    public int getContentView() {
        return 0;
    }

    @Override
    protected Intent getIntentData(Intent intent) {
        return readIntentExtras(intent);
    }

    protected Intent readIntentExtras(Intent intent) {
        return intent;
    }

    @Override
    public Object[] getTitleBarViews() {
        Object[] config = getTopBarConfig();
        return config != null ? config : super.getTitleBarViews();
    }

    public Object[] getTopBarConfig() {
        return null;
    }

    @Override
    protected void onLeftClick() {
        onBack();
    }

    protected void onBack() {
        finish();
    }

    @Override
    protected void onRightClick() {
        openReport();
    }

    protected void openReport() {
    }

    public int getBackgroundColor() {
        return getResources().getColor(R.color.activity_bg2);
    }

    /** Whether the header area above the page is shown. */
    protected boolean isHeaderEnabled() {
        return false;
    }

    public boolean isRefreshEnabled() {
        return false;
    }

    protected boolean isCacheEnabled() {
        return false;
    }

    /** Whether the page reloads each time the screen comes back to the front. */
    protected boolean isNetRefreshOnResume() {
        return false;
    }

    protected Object getExtraParams() {
        return null;
    }

    /** The area above the page, e.g. for a filter bar. */
    protected FrameLayout getHeaderContainer() {
        return headerContainer;
    }

    @Override
    public void initViews() {
        super.initViews();
        layoutInflater = getLayoutInflater();
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        headerContainer = new FrameLayout(this);
        headerContainer.setVisibility(isHeaderEnabled() ? View.VISIBLE : View.GONE);
        column.addView(headerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        pullScroll = new PullScroll(this);
        column.addView(pullScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        getFrame().getContentFrame().addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ScrollView scroll = pullScroll.getRefreshableView();
        scroll.setBackgroundColor(getBackgroundColor());
        if (getLayoutId() != 0) {
            page = layoutInflater.inflate(getLayoutId(), scroll, false);
            scroll.addView(page);
        }
        pullScroll.setPullRefreshEnabled(isRefreshEnabled());
        pullScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                pullScroll.onPullUpRefreshComplete();
            }
        });
    }

    @Override
    public void onPostBindViews() {
        super.onPostBindViews();
        getFrame().post(new Runnable() {
            @Override
            public void run() {
                if (!isDetached()) {
                    onLayoutReady();
                }
            }
        });
    }

    /** Called once the page has been laid out. */
    public void onLayoutReady() {
    }

    @Override
    protected void loadData() {
        if (isCacheEnabled() && pageCache.containsKey(getClass().getName())) {
            bindAnalysisHolder(topId(), (T) pageCache.get(getClass().getName()));
            loaded = true;
        }
        reload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumedOnce && isNetRefreshOnResume()) {
            reload();
        }
        resumedOnce = true;
    }

    /** Called on the main thread before each fetch. */
    protected void onPrepareLoad() {
    }

    /** Called on the main thread as a fetch starts; the first one shows the loading view. */
    protected void onStartLoad() {
        if (!loaded) {
            showLoadingView();
        }
    }

    private void reload() {
        if (loading) {
            return;
        }
        loading = true;
        onPrepareLoad();
        onStartLoad();
        final Object params = getExtraParams();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ServiceResultHolder result = null;
                try {
                    result = fetchPageData(params);
                } catch (Exception e) {
                    AppLog.error(getTag(), e);
                }
                final ServiceResultHolder holder = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDetached()) {
                            onPageFetched(holder);
                        }
                    }
                });
            }
        }, "scroll-page").start();
    }

    private void onPageFetched(ServiceResultHolder result) {
        loading = false;
        pullScroll.onPullDownRefreshComplete();
        if (result == null || result.error) {
            String message = result != null ? result.msg : null;
            if (loaded) {
                showError(message != null ? message : getString(R.string.frame_load_failed_retry));
            } else {
                showErrorView();
            }
            return;
        }
        loaded = true;
        if (isCacheEnabled()) {
            pageCache.put(getClass().getName(), result.data);
        }
        showContentView();
        bindAnalysisHolder(topId(), result.data);
    }

    private int topId() {
        return page != null ? page.getId() : View.NO_ID;
    }

    /** Posts a message to the screen; MSG_RELOAD reloads the page. */
    public void sendMessage(int what, int arg, Object[] args) {
        handler.obtainMessage(what, arg, 0, args).sendToTarget();
    }

    /** Whether the screen is gone: finishing work must not touch it. */
    public boolean isDetached() {
        return isActivityDestroyed();
    }

    public void showProgress(String message) {
        showLoadingDialog(message);
    }

    public void dismissProgress() {
        dismissLoadingDialog();
    }

    public void showError(String message) {
        showActionPrompt2(message);
    }
}
