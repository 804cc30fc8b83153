package com.garsadex.pocket.callstat.service;

import com.garsadex.pocket.callstat.pojo.CallStatSyncInfo;

/**
 * Whether call statistics runs for this caller.
 */
public class CallStatDeviceHelper {

    /** True once call statistics was set up and the caller is one of its members. */
    public static boolean isEnabled() {
        CallStatSyncInfo info = CallStatService.getSyncInfo();
        return info != null && info.isInit && info.isMember;
    }
}
