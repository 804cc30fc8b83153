package com.garsadex.pocket.uin.common.fragment.activitylike;

/**
 * What a frame needs from the activity-like owner it runs in.
 */
public interface ActivityLikeCallbacks {

    void runOnMainThread(Runnable runnable);
}
