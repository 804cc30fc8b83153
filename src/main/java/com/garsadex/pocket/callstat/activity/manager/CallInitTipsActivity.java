package com.garsadex.pocket.callstat.activity.manager;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.callstat.activity.CallStatPlainActivity;
import com.garsadex.pocket.callstat.pojo.CallStatSyncInfo;
import com.garsadex.pocket.callstat.service.CallStatService;

/**
 * Shown while call statistics is not set up yet (plain: shows the return target it was handed).
 */
public class CallInitTipsActivity extends CallStatPlainActivity {

    /**
     * Records that setup is done, so call statistics opens its main list from now on.
     */
    public static void markInitFinished() {
        CallStatSyncInfo info = CallStatService.getSyncInfo();
        if (info == null) {
            info = new CallStatSyncInfo();
        }
        info.isInit = true;
        CallStatService.saveSyncInfo(info);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(StringResources.callstat_title_init_tips);
    }
}
