/*
 * Applies the form setting read from local storage, then asks the server for a fresh one. It sets
 * formVo, reports a local load with onFormSettingLoaded(false, true, extra), and passes itself to
 * NetFormSettingCallback so the server result can reach the same activity and extra. It does
 * nothing if the activity is finishing or destroyed.
 */
package com.garsadex.pocket.legwork.activity;

import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.legwork.service.LegWorkService;
import com.garsadex.pocket.legwork.vo.LegWorkFormVo;
import com.garsadex.pocket.log.AppLog;

class LocalFormLoadedRunnable implements Runnable {
    final FormSettingCallback formCallback;
    final ResultCallback.CallbackResult result;

    LocalFormLoadedRunnable(final FormSettingCallback formLoadedCallback, final ResultCallback.CallbackResult result) {
        formCallback = formLoadedCallback;
        this.result = result;
    }

    @Override
	public void run() {
        if (!formCallback.activity.isFinishing() && !formCallback.activity.isActivityDestroyed()) {
            // A failed local read only logs and returns, so no server fetch is started from here
            // and onFormSettingLoaded is not called.
            if (result.failed) {
                AppLog.log("NewLegworkActivity", "failed to load legwrk form setting locally  " + result.errorCode);
                return;
            }
            LegWorkFormVo lfv = (LegWorkFormVo) result.data;
            formCallback.activity.formVo = lfv;
            formCallback.activity.onFormSettingLoaded(false, true, formCallback.extra);
            // Local setting shown; now refresh it from the server
            LegWorkService.fetchFormSetting(new NetFormSettingCallback(this));
        }
    }
}
