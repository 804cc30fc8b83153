package com.garsadex.pocket.callstat.event;

import com.garsadex.pocket.callstat.pojo.CallStatSyncInfo;

/**
 * Posted on the EventBus when the module's state changes; action 4 is a change of the current id.
 */
public class CallStatEvent {

    public int action;

    public CallStatSyncInfo syncInfo;
}
