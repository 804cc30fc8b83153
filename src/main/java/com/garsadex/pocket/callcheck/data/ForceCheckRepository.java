package com.garsadex.pocket.callcheck.data;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.callstat.pojo.CallStatSyncInfo;
import com.garsadex.pocket.callstat.service.CallStatDeviceHelper;
import com.garsadex.pocket.callstat.service.CallStatService;
import com.garsadex.pocket.callstat.service.CallStatSummary;

/**
 * The forced check before a call: a caller whose calls are under control (the server's is_control)
 * may only call while call statistics runs for them.
 */
public class ForceCheckRepository implements CallStatSummary {

    @Override
    public boolean forceCheck(BaseFragmentActivity activity) {
        CallStatSyncInfo info = CallStatService.getSyncInfo();
        boolean controlled = info != null && Boolean.TRUE.equals(info.isControl);
        if (controlled && !CallStatDeviceHelper.isEnabled()) {
            activity.showActionPrompt2(StringResources.callstat_force_check_failed);
            return false;
        }
        return true;
    }
}
