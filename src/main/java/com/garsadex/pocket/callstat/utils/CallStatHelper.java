package com.garsadex.pocket.callstat.utils;

import android.app.Activity;

import com.garsadex.pocket.callstat.activity.CallstatBaseListActivity;
import com.garsadex.pocket.callstat.pojo.CallStatSyncInfo;
import com.garsadex.pocket.callstat.service.CallStatService;
import com.garsadex.pocket.filter.logic.FilterViewLogic;

/**
 * Keeps a list screen's call-type filter in step with the cloud phone: once the stored sync info
 * says the cloud phone was set up (or no longer), the filter of callTypeFilter is redrawn.
 */
public class CallStatHelper {

    private final Activity activity;
    private final CallstatBaseListActivity.ActivityState state;
    private final FilterViewLogic filterViewLogic;
    private final int callTypeFilter;
    private boolean cloudPhoneInited;

    public CallStatHelper(Activity activity, CallstatBaseListActivity.ActivityState state, FilterViewLogic filterViewLogic, int callTypeFilter) {
        this.activity = activity;
        this.state = state;
        this.filterViewLogic = filterViewLogic;
        this.callTypeFilter = callTypeFilter;
        cloudPhoneInited = readCloudPhoneInited();
    }

    public boolean isCloudPhoneInited() {
        return cloudPhoneInited;
    }

    /** Reads the sync info again; redraws the call-type filter when the cloud phone state changed. */
    public void refresh() {
        boolean inited = readCloudPhoneInited();
        if (inited == cloudPhoneInited || !state.isAlive()) {
            return;
        }
        cloudPhoneInited = inited;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (state.isAlive()) {
                    filterViewLogic.getFilterBar().selectTab(callTypeFilter);
                }
            }
        });
    }

    private static boolean readCloudPhoneInited() {
        CallStatSyncInfo info = CallStatService.getSyncInfo();
        return info != null && info.isCloudPhoneInited;
    }
}
