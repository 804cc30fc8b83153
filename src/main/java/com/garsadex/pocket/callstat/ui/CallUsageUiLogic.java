package com.garsadex.pocket.callstat.ui;

import android.app.Activity;

import com.garsadex.pocket.callstat.pojo.CallStatSyncInfo;
import com.garsadex.pocket.callstat.pojo.RemindType;
import com.garsadex.pocket.callstat.service.CallStatService;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.protobuf.phonesale.PB_CloudPhoneGetOverageRsp;
import com.garsadex.pocket.widget.CallUsageView;

/**
 * Fills a CallUsageView: for a cloud phone member, the call time the server says is left;
 * otherwise the view stays hidden. The remind type names what the usage is of (only call
 * statistics so far).
 */
public class CallUsageUiLogic {

    public void init(final Activity activity, final CallUsageView view, RemindType type) {
        view.setUsage(null);
        CallStatSyncInfo info = CallStatService.getSyncInfo();
        if (info == null || !info.isCloudPhoneMember) {
            return;
        }
        CallStatService.loadBlackList(new ResultCallback() {
            @Override
            public <T> void callback(CallbackResult<T> result) {
                if (activity.isFinishing() || result.isError || !(result.data instanceof PB_CloudPhoneGetOverageRsp)) {
                    return;
                }
                view.setUsage(((PB_CloudPhoneGetOverageRsp) result.data).overage);
            }
        });
    }
}
