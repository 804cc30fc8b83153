package com.garsadex.pocket.uin.common.frame;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.callbacks.ContentCallbacks;
import com.garsadex.pocket.common.ViewFinder;
import com.garsadex.pocket.common.WindowProvider;
import com.garsadex.pocket.uin.common.fragment.activitylike.ActivityLikeCallbacks;
import com.garsadex.pocket.uin.common.fragment.activitylike.FragmentActivityCallbacks;
import com.garsadex.pocket.widget.TitleBar;
import com.garsadex.pocket.widget.forms.Form;

/**
 * Drives the activity_base frame: the title bar, the content with its empty, error and loading
 * states, the top and bottom areas. The frame belongs to its listener; when the listener is also
 * the FrameCallbacks owner (an activity), load() inflates the owner's layout and title bar items,
 * otherwise (a fragment in a host) the owner adds its content itself.
 */
public class FrameController {

    /**
     * What a frame asks of the screen it belongs to.
     */
    public interface FrameListener {
        String getEmptyText();

        boolean isSearchEnabled();

        int getContentStyle();

        boolean isSwipeEnabled();

        boolean isEmptyShown();

        Object[] getExtraArgs();

        String getTitleText();

        Object getCallbackOwner();

        void onRefreshStart();

        void onRefreshEnd();

        void onContentViewAttach(View contentView);

        void onLoadEnd();

        void onEmptyShown();

        void onPageSelected();

        void onProgressChanged(int processed, int totals);

        Object callExtra(int event, int flag, Object... args);

        void onExtraEvent(int event, int flag, Object obj);

        void onExtraEventWithArgs(int event, int flag, Object obj, Object... args);
    }

    private static final int STATE_CONTENT = 0;
    private static final int STATE_EMPTY = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_LOADING = 3;

    private final Context context;
    private final View root;
    private final FrameIds ids;
    private final View.OnClickListener clickListener;
    private final FrameCallbacks frameCallbacks;
    private final ActivityLikeCallbacks activityCallbacks;
    private final ViewFinder viewFinder;
    private FrameListener listener;

    private View titleContainer;
    private FrameLayout topContainer;
    private FrameLayout body;
    private ViewGroup linearContent;
    private FrameLayout contentTop;
    private FrameLayout contentFrame;
    private TextView emptyView;
    private TextView retryView;
    private ProgressBar loadingView;
    private FrameLayout bottomContainer;
    private View contentView;
    private TitleBar titleBar;

    private int state = STATE_CONTENT;
    private boolean refreshing;
    private boolean destroyed;

    public FrameController(Context context, View root, FrameIds ids, View.OnClickListener clickListener,
            FrameCallbacks frameCallbacks, ActivityLikeCallbacks activityCallbacks, ViewFinder viewFinder,
            FragmentActivityCallbacks host, FrameListener listener) {
        this.context = context;
        this.root = root;
        this.ids = ids;
        this.clickListener = clickListener;
        this.frameCallbacks = frameCallbacks;
        this.activityCallbacks = activityCallbacks;
        this.viewFinder = viewFinder;
        this.listener = listener;
    }

    public void attach(FrameListener listener) {
        this.listener = listener;
    }

    public void setListener(FrameListener listener) {
        attach(listener);
    }

    /**
     * Looks the frame's views up, then gives them the FrameIds ids when there are some.
     */
    public void initViews() {
        titleContainer = root.findViewById(R.id.title_container);
        topContainer = (FrameLayout) root.findViewById(R.id.frame_top);
        body = (FrameLayout) root.findViewById(R.id.frame_body);
        linearContent = (ViewGroup) root.findViewById(R.id.frame_linear_content);
        contentTop = (FrameLayout) root.findViewById(R.id.frame_content_top);
        contentFrame = (FrameLayout) root.findViewById(R.id.frame_content);
        emptyView = (TextView) root.findViewById(R.id.frame_empty);
        retryView = (TextView) root.findViewById(R.id.frame_retry);
        loadingView = (ProgressBar) root.findViewById(R.id.frame_loading);
        bottomContainer = (FrameLayout) root.findViewById(R.id.frame_bottom);
        if (ids != null) {
            root.setId(ids.getRootId());
            titleContainer.setId(ids.getTitleContainerId());
            topContainer.setId(ids.getTopId());
            contentFrame.setId(ids.getFrameContentId());
            linearContent.setId(ids.getLinearContentId());
            contentTop.setId(ids.getContentTopId());
            emptyView.setId(ids.getEmptyViewId());
            retryView.setId(ids.getRetryViewId());
            bottomContainer.setId(ids.getBottomId());
        }
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClick();
            }
        });
    }

    public void initFrame() {
        initViews();
    }

    /**
     * Builds the title bar and, for an activity, inflates its layout into the content; then
     * reports onContentViewAttach, onLoadEnd, onReady and onRetry in that order.
     */
    public void load() {
        boolean ownLayout = isOwnedByCallbacks();
        Object[] items = ownLayout ? frameCallbacks.getTitleBarItems() : null;
        WindowProvider window = viewFinder instanceof WindowProvider ? (WindowProvider) viewFinder : null;
        titleBar = new TitleBar(context, viewFinder, window, listener.getTitleText(), null, clickListener, items);
        if (listener instanceof ContentCallbacks && !((ContentCallbacks) listener).isTitleBarVisible()) {
            titleBar.hide();
        }
        int style = listener.getContentStyle();
        if (style != 0) {
            body.setBackgroundColor(style);
        }
        emptyView.setText(listener.getEmptyText());
        if (ownLayout && frameCallbacks.getLayoutId() != 0) {
            contentView = LayoutInflater.from(context).inflate(frameCallbacks.getLayoutId(), contentFrame, false);
            contentFrame.addView(contentView);
            listener.onContentViewAttach(contentView);
        }
        showState(STATE_CONTENT);
        listener.onLoadEnd();
        if (ownLayout) {
            frameCallbacks.onReady();
            frameCallbacks.onRetry();
        }
    }

    public void startFrame() {
        load();
    }

    private boolean isOwnedByCallbacks() {
        return frameCallbacks != null && frameCallbacks == (Object) listener;
    }

    private void onRetryClick() {
        showLoadingView();
        if (listener instanceof ContentCallbacks) {
            ((ContentCallbacks) listener).onRetryClick();
        } else if (frameCallbacks != null) {
            frameCallbacks.onRefresh();
        }
    }

    public void restoreState(Bundle state) {
        if (state == null) {
            return;
        }
        String prefix = keyPrefix();
        if (state.containsKey(prefix + "title")) {
            setTitleText(state.getString(prefix + "title"));
            emptyView.setText(state.getCharSequence(prefix + "empty"));
            showState(state.getInt(prefix + "state"));
        }
    }

    public void saveState(Bundle state) {
        String prefix = keyPrefix();
        state.putString(prefix + "title", titleBar == null ? null : titleBar.getTitleTextView().getText().toString());
        state.putCharSequence(prefix + "empty", emptyView.getText());
        state.putInt(prefix + "state", this.state);
    }

    private String keyPrefix() {
        return "frame_" + root.getId() + "_";
    }

    public void destroy() {
        destroyed = true;
    }

    public View getContentView() {
        return contentView;
    }

    public FrameLayout getContentFrame() {
        return contentFrame;
    }

    public void addViewOnContent(View child) {
        contentFrame.addView(child);
        if (contentView == null) {
            contentView = child;
            listener.onContentViewAttach(child);
        }
    }

    public void addViewOnLinearContent(View child) {
        linearContent.addView(child);
    }

    public void addViewOnContentWithParams(View child, FrameLayout.LayoutParams params) {
        contentFrame.addView(child, params);
    }

    public void removeViewFromContent(View child) {
        contentFrame.removeView(child);
        if (child == contentView) {
            contentView = null;
        }
    }

    /** Lays the view over the whole content area. */
    public void addViewOnFrame(View child, FrameLayout.LayoutParams params) {
        body.addView(child, params);
    }

    /** The area under the title bar. */
    public FrameLayout getTopContainer() {
        return topContainer;
    }

    /** Puts the view in the area under the title bar. */
    public void addViewOnTop(View child, FrameLayout.LayoutParams params) {
        topContainer.addView(child, params);
    }

    public void clearContent() {
        contentFrame.removeAllViews();
        contentView = null;
    }

    public void setContentEnabled(boolean enabled) {
        setEnabled(contentFrame, enabled);
    }

    private static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabled(group.getChildAt(i), enabled);
            }
        }
    }

    public void showLoadingView() {
        showState(STATE_LOADING);
    }

    /**
     * Shows the empty text in place of the content, for screens whose isEmptyShown() is true.
     */
    public void showEmptyView() {
        if (!listener.isEmptyShown()) {
            showState(STATE_CONTENT);
            return;
        }
        showState(STATE_EMPTY);
        listener.onEmptyShown();
    }

    public void showErrorView() {
        showState(STATE_ERROR);
        if (listener instanceof ContentCallbacks) {
            ((ContentCallbacks) listener).onErrorShown();
        }
    }

    public void showContentView() {
        showState(STATE_CONTENT);
    }

    public boolean isShowingContent() {
        return state == STATE_CONTENT;
    }

    private void showState(int state) {
        this.state = state;
        linearContent.setVisibility(state == STATE_CONTENT ? View.VISIBLE : View.INVISIBLE);
        emptyView.setVisibility(state == STATE_EMPTY ? View.VISIBLE : View.GONE);
        retryView.setVisibility(state == STATE_ERROR ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the spinner over the content without hiding it.
     */
    public void setProgressVisible(boolean visible) {
        if (visible) {
            loadingView.setVisibility(View.VISIBLE);
        } else if (state == STATE_LOADING) {
            showState(STATE_CONTENT);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void hideProgress() {
        setProgressVisible(false);
    }

    public void setLoadingIndicator(int resId) {
        loadingView.setIndeterminateDrawable(context.getResources().getDrawable(resId));
    }

    public void setEmptyText(CharSequence text) {
        emptyView.setText(text);
    }

    public void setEmptyTextRes(int resId) {
        emptyView.setText(resId);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        setProgressVisible(refreshing);
        if (refreshing) {
            listener.onRefreshStart();
        } else {
            listener.onRefreshEnd();
        }
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public TextView getTitleTextView() {
        return titleBar.getTitleTextView();
    }

    public void setTitleText(String title) {
        titleBar.setTitleText(title);
    }

    public void setTitleTextRes(int resId) {
        titleBar.setTitle(resId);
    }

    public void setTitleBarVisible(boolean visible) {
        titleContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public FrameLayout getLeftContainer() {
        return (FrameLayout) titleBar.getLeftContainer();
    }

    public ViewGroup getRightContainer() {
        return titleBar.getRightContainer();
    }

    public FrameLayout getBottomContainer() {
        return bottomContainer;
    }

    public void addViewOnBottom(View view, FrameLayout.LayoutParams params) {
        bottomContainer.addView(view, params);
        showBottomBar();
    }

    public void addViewToBottom(View view) {
        bottomContainer.addView(view);
        showBottomBar();
    }

    public void showBottomBar() {
        bottomContainer.setVisibility(View.VISIBLE);
    }

    public void hideBottomBar() {
        bottomContainer.setVisibility(View.GONE);
    }

    public void resetBottomBar() {
        bottomContainer.removeAllViews();
        hideBottomBar();
    }

    /**
     * Asks the listener's callExtra on a background thread and hands the answer to
     * onExtraEventWithArgs on the main thread.
     */
    public void requestEvent(final int event, final int flag, final Object... args) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Object result = listener.callExtra(event, flag, args);
                activityCallbacks.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed) {
                            listener.onExtraEventWithArgs(event, flag, result, args);
                        }
                    }
                });
            }
        }, "frame-event-" + event).start();
    }

    /**
     * Like requestEvent, on the calling thread.
     */
    public void triggerEvent(int event, int flag, Object... args) {
        listener.onExtraEventWithArgs(event, flag, listener.callExtra(event, flag, args), args);
    }

    /**
     * Runs the event at once when force is set, otherwise in the background like requestEvent.
     */
    public void triggerEventWithFlag(boolean force, int event, int flag, Object... args) {
        if (force) {
            triggerEvent(event, flag, args);
        } else {
            requestEvent(event, flag, args);
        }
    }

    /**
     * Shows a form that is a View in the linear content, under the content top area.
     */
    public void bindForm(Form form, String entityName) {
        if (form instanceof View) {
            addViewOnLinearContent((View) form);
        }
    }

    public void post(Runnable r) {
        root.post(r);
    }

    public void postDelayed(Runnable r, long delay) {
        root.postDelayed(r, delay);
    }
}
