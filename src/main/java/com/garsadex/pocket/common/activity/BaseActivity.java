package com.garsadex.pocket.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.base.BaseUmengStatisActivity;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.uin.common.fragment.activitylike.ActivityLikeCallbacks;
import com.garsadex.pocket.uin.common.frame.FrameCallbacks;
import com.garsadex.pocket.uin.common.frame.FrameController;
import com.garsadex.pocket.widget.TitleBar;
import com.garsadex.pocket.widget.dialog.MoaAlertDialog;

/**
 * A template screen on the activity_base frame: the intent is read first (getIntentData), then
 * the content layout (getContentView) and the title bar (getTitleCenter, getTitleParams) are drawn,
 * then initTitle, onBindViews (which calls initViews), onPostBindViews and loadData run. The left
 * title button calls onLeftClick, which finishes the screen; a tap on the error view calls
 * loadData again.
 */
public class BaseActivity extends BaseUmengStatisActivity implements View.OnClickListener {

    protected TitleBar title;
    private FrameController frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData(getIntent());
        View root = LayoutInflater.from(this).inflate(R.layout.activity_base, null);
        setContentView(root);
        FrameHooks hooks = new FrameHooks();
        frame = new FrameController(this, root, null, this, hooks, hooks, this, null, hooks);
        frame.initViews();
        frame.load();
        loadData();
    }

    @Override
    protected void onDestroy() {
        frame.destroy();
        super.onDestroy();
    }

    /** Reads the intent before anything is drawn. */
    protected Intent getIntentData(Intent intent) {
        return intent;
    }

    /** The content layout; getLayoutId() unless a screen gives one. */
    public int getContentView() {
        return getLayoutId();
    }

    protected int getLayoutId() {
        return 0;
    }

    /** The title; getTitleText() unless a screen gives one. */
    public String getTitleCenter() {
        return getTitleText();
    }

    public String getTitleText() {
        return "";
    }

    /** The title bar items, in the form TitleBar takes; getTitleBarViews() unless a screen gives them. */
    public Object[] getTitleParams() {
        return getTitleBarViews();
    }

    /** A back button by default. */
    public Object[] getTitleBarViews() {
        return new Object[]{ImageButton.class, R.drawable.new_back_btn};
    }

    /** Called once the title bar is drawn; title is set from here on. */
    public void initTitle() {
        title = frame.getTitleBar();
    }

    /** Called once the content is drawn, to find its views. */
    public void onBindViews() {
        initViews();
    }

    public void initViews() {
    }

    public void onPostBindViews() {
    }

    /** Loads the screen's data; also called when the error view is tapped. */
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_title_left) {
            onLeftClick();
        } else if (v.getId() == R.id.view_title_right) {
            onRightClick();
        }
    }

    protected void onLeftClick() {
        finish();
    }

    protected void onRightClick() {
    }

    public void runOnMainThreadd(Runnable runnable) {
        runOnUiThread(runnable);
    }

    protected FrameController getFrame() {
        return frame;
    }

    protected void showLoadingView() {
        frame.showLoadingView();
    }

    protected void showEmptyView() {
        frame.showEmptyView();
    }

    protected void showErrorView() {
        frame.showErrorView();
    }

    /** Shows the content again after the loading, empty or error view. */
    protected void showContentView() {
        frame.showContentView();
    }

    protected void setEmptyText(CharSequence text) {
        frame.setEmptyText(text);
    }

    /** The area between the title bar and the content. */
    protected ViewGroup getTopContainer() {
        return frame.getTopContainer();
    }

    /** Adds a view to the top area, with params when they are FrameLayout params. */
    protected void addTopView(View view, Object params) {
        if (params instanceof FrameLayout.LayoutParams) {
            getTopContainer().addView(view, (FrameLayout.LayoutParams) params);
        } else {
            getTopContainer().addView(view);
        }
    }

    protected View inflate(int layoutId, ViewGroup parent, boolean attach) {
        return getLayoutInflater().inflate(layoutId, parent, attach);
    }

    /** Asks to confirm with OK and Cancel; listener gets OK. */
    protected MoaAlertDialog showAlertDialog(View.OnClickListener listener, String message) {
        MoaAlertDialog dialog = new MoaAlertDialog(this, MoaAlertDialog.ButtonCount.TWO);
        dialog.setMessage(message);
        dialog.setPositiveListener(listener);
        dialog.show();
        return dialog;
    }

    protected String getTag() {
        return getClass().getSimpleName();
    }

    protected void log(String message) {
        AppLog.info(getTag(), message);
    }

    /**
     * The screen's side of the frame, kept apart so that its hook names don't mix with the
     * screen's own.
     */
    private class FrameHooks implements FrameCallbacks, FrameController.FrameListener, ActivityLikeCallbacks {
        @Override
        public int getLayoutId() {
            return getContentView();
        }

        @Override
        public Object[] getTitleBarItems() {
            return getTitleParams();
        }

        @Override
        public String getTitleText() {
            return getTitleCenter();
        }

        @Override
        public String getEmptyText() {
            return getString(R.string.no_data);
        }

        @Override
        public String getClassName() {
            return BaseActivity.this.getClass().getName();
        }

        @Override
        public void onReady() {
            initTitle();
            onBindViews();
            onPostBindViews();
        }

        @Override
        public void onRefresh() {
            loadData();
        }

        @Override
        public void runOnMainThread(Runnable runnable) {
            runOnUiThread(runnable);
        }

        @Override
        public boolean isEmptyShown() {
            return true;
        }

        @Override
        public void onRetry() {
        }

        @Override
        public boolean isRefreshEnabled() {
            return false;
        }

        @Override
        public boolean isFullscreen() {
            return false;
        }

        @Override
        public void onPageUnselected() {
        }

        @Override
        public void onLoadMoreStart() {
        }

        @Override
        public void onLoadMoreEnd() {
        }

        @Override
        public boolean isLoadMoreEnabled() {
            return false;
        }

        @Override
        public boolean isSearchEnabled() {
            return false;
        }

        @Override
        public int getContentStyle() {
            return 0;
        }

        @Override
        public boolean isSwipeEnabled() {
            return false;
        }

        @Override
        public Object[] getExtraArgs() {
            return null;
        }

        @Override
        public Object getCallbackOwner() {
            return BaseActivity.this;
        }

        @Override
        public void onRefreshStart() {
        }

        @Override
        public void onRefreshEnd() {
        }

        @Override
        public void onContentViewAttach(View contentView) {
        }

        @Override
        public void onLoadEnd() {
        }

        @Override
        public void onEmptyShown() {
        }

        @Override
        public void onPageSelected() {
        }

        @Override
        public void onProgressChanged(int processed, int totals) {
        }

        @Override
        public Object callExtra(int event, int flag, Object... args) {
            return null;
        }

        @Override
        public void onExtraEvent(int event, int flag, Object obj) {
        }

        @Override
        public void onExtraEventWithArgs(int event, int flag, Object obj, Object... args) {
        }
    }
}
