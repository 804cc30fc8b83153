/*
 * Applies the outcome of an add-members request to the member screen held by an AddTask. It first
 * closes the loading dialog and then acts only while that screen is still alive. On failure it
 * reports the error; on success it merges the chosen members, clears the chooser parameters and
 * runs the chooser callback.
 */
package com.garsadex.pocket.callstat.activity.manager;

import com.garsadex.pocket.callstat.utils.CallStatPermissionUtil;
import com.garsadex.pocket.common.UIErrorHandleUtil;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.error.ErrorCodes;
import com.garsadex.pocket.roster.activity.chooser.ChooserParamHolder;
import com.garsadex.pocket.utils.ProgressDialogUtil;

class AddResultRunnable implements Runnable {
    final AddTask addTask;
    final ResultCallback.CallbackResult result;

    AddResultRunnable(AddTask task, ResultCallback.CallbackResult result) {
        addTask = task;
        this.result = result;
    }

    @Override
    public void run() {
        // 记得关闭loading
        ProgressDialogUtil.dismissLoading();
        // The dialog is dismissed before this check, so it closes even when the screen is
        // finishing or destroyed; nothing else runs in that case.
        if (addTask.activity.isFinishing() || addTask.activity.isActivityDestroyed()) {
            return;
        }

        if (result.failed) {
            // Black-list mode never gets the call-stat permission prompt, so its failures always
            // go to the generic error handler.
            if (!addTask.activity.forBlackManage && ErrorCodes.PERMISSION_DENIED == result.errorCode) {
                CallStatPermissionUtil.showPermissionDenied(addTask.fragmentActivity);
            } else {
                new UIErrorHandleUtil().handleError(addTask.fragmentActivity, result.errorCode);
            }
        } else {
            //通知更新数据
            addTask.activity.dispatchSelection();
            ChooserParamHolder.clear();
            addTask.activity.runChooserCallback(addTask.callback);
        }
    }

}
