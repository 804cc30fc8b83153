/*
 * Applies a form-setting result that came from the server, once the locally stored setting has
 * already been shown by LocalFormLoadedRunnable. It reaches the activity through the
 * NetFormSettingCallback that chains back to the original FormSettingCallback, and it does nothing
 * if that activity is finishing or destroyed.
 */
package com.garsadex.pocket.legwork.activity;

import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.legwork.vo.LegWorkFormVo;
import com.garsadex.pocket.log.AppLog;

class FormLoadedRunnable implements Runnable {
    final ResultCallback.CallbackResult result;
    final NetFormSettingCallback netCallback;

    FormLoadedRunnable(final NetFormSettingCallback netCallback, final ResultCallback.CallbackResult result) {
        this.netCallback = netCallback;
        this.result = result;
    }

    @Override
	public void run() {
        if (!netCallback.parent.formCallback.activity.isFinishing() && !netCallback.parent.formCallback.activity.isActivityDestroyed()) {
            if (result.failed) {
                AppLog.log("NewLegworkActivity", "failed to load legwrk form setting net  " + result.errorCode);
                // The first argument true marks the server pass, where LocalFormLoadedRunnable
                // passes false. On failure the second argument is false and no formVo is stored,
                // so the one set by the local pass stays.
                netCallback.parent.formCallback.activity.onFormSettingLoaded(true, false, netCallback.parent.formCallback.extra);
                return;
            }
            LegWorkFormVo lfv = (LegWorkFormVo) result.data;
            netCallback.parent.formCallback.activity.formVo = lfv;

            netCallback.parent.formCallback.activity.onFormSettingLoaded(true, true, netCallback.parent.formCallback.extra);
        }
    }
}
