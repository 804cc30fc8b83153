package com.garsadex.pocket.callstat.activity.manager;

import android.os.Bundle;
import android.view.View;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.callstat.CallStatNavigator;
import com.garsadex.pocket.callstat.activity.CallStatPlainActivity;
import com.garsadex.pocket.callstat.pojo.CallStatSyncInfo;
import com.garsadex.pocket.callstat.service.CallStatService;
import com.garsadex.pocket.callstat.vo.CsConfigVo;
import com.garsadex.pocket.common.UIErrorHandleUtil;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.legwork.vo.LegWorkPermissionVo;

import java.util.ArrayList;

/**
 * Shown while call statistics is not set up yet. Its button loads the configuration and opens the
 * first-time setup, which leads on to the screen of extra_retrun_class.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAction(getString(StringResources.callstat_init_start), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                openSetup(v);
            }
        });
    }

    /** Loads the configuration and opens the setup with it; on an error the button works again. */
    private void openSetup(final View button) {
        CallStatService.loadConfig(new ResultCallback() {
            @Override
            public <T> void callback(CallbackResult<T> result) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (result.isError) {
                    button.setEnabled(true);
                    new UIErrorHandleUtil().handleError(CallInitTipsActivity.this, result.errorCode);
                    return;
                }
                CallStatNavigator.openManagerInit(CallInitTipsActivity.this, (CsConfigVo) result.data,
                        new ArrayList<LegWorkPermissionVo>(), getIntent().getIntExtra("extra_retrun_class", 0));
                finish();
            }
        });
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(StringResources.callstat_title_init_tips);
    }

    @Override
    protected CharSequence describeExtras() {
        return getString(StringResources.callstat_init_tips);
    }
}
