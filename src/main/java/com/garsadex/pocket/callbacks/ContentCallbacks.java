package com.garsadex.pocket.callbacks;

/**
 * The content hooks a frame calls on a fragment.
 */
public interface ContentCallbacks {

    boolean isLoadingEnabled();

    boolean isPullToRefreshEnabled();

    boolean isTitleBarVisible();

    void onLoadStart();

    void onDataReset();

    void onErrorShown();

    void onRetryClick();

    void onScrollStart();

    void onScrollEnd();
}
