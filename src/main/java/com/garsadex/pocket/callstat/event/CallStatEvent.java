package com.garsadex.pocket.callstat.event;

import com.garsadex.pocket.callstat.pojo.CallStatSyncInfo;

/**
 * Posted on the EventBus when the module's state changes; action 4 is a change of the current id.
 */
public class CallStatEvent {

    /** The current id changed; syncInfo's talkLen is the new one. */
    public static final int ACTION_CURRENT_ID_CHANGED = 4;

    public int action;

    public CallStatSyncInfo syncInfo;
}
