package com.garsadex.pocket.uin.common.frame;

/**
 * The hooks a frame calls on the activity that owns it.
 */
public interface FrameCallbacks {

    /** Layout of the screen's content, inflated into the frame. */
    int getLayoutId();

    /** Title bar items, in the form TitleBar takes. */
    Object[] getTitleBarItems();

    String getClassName();

    void onReady();

    void onRetry();

    boolean isRefreshEnabled();

    boolean isFullscreen();

    void onRefresh();

    void onPageUnselected();

    void onLoadMoreStart();

    void onLoadMoreEnd();

    boolean isLoadMoreEnabled();
}
