/*
 * Stand-in for the pull-to-refresh library (com.uilib.pullrefresh, a vendored module not on Maven
 * Central): a vertical LinearLayout holding the view a subclass creates. A drag down while that view
 * is scrolled to its top calls onPullDownToRefresh; a drag up at its bottom calls onPullUpToRefresh
 * when loading is on. The refresh stays running until the matching *RefreshComplete call.
 */
package com.uilib.pullrefresh.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Called when the user pulls the view down (refresh) or up (load more). */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private OnRefreshListener<T> refreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean scrollLoadEnabled;
    private boolean pullDownRefreshing;
    private boolean pullUpRefreshing;
    private final int touchSlop;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Makes the view this layout holds (a ListView, ScrollView...). */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
    }

    public void onPullDownRefreshComplete() {
        pullDownRefreshing = false;
    }

    public void onPullUpRefreshComplete() {
        pullUpRefreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        return event.getAction() == MotionEvent.ACTION_MOVE && pullDirection(event.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int direction = pullDirection(event.getY() - downY);
            if (direction > 0) {
                pullDownRefreshing = true;
                refreshListener.onPullDownToRefresh(this);
            } else if (direction < 0) {
                pullUpRefreshing = true;
                refreshListener.onPullUpToRefresh(this);
            }
        }
        return true;
    }

    /** 1 for a pull down at the top, -1 for a pull up at the bottom, else 0. */
    private int pullDirection(float dy) {
        if (refreshListener == null || pullDownRefreshing || pullUpRefreshing) {
            return 0;
        }
        if (dy > touchSlop && pullRefreshEnabled && !refreshableView.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && (pullLoadEnabled || scrollLoadEnabled) && !refreshableView.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }
}
