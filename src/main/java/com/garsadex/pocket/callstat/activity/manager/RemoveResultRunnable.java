/*
 * Applies the outcome of a member update started by submitRemoval. After closing the loading
 * dialog, and only while the screen is alive, it reports a failure. On success it follows
 * actionType: for an add it rebuilds the selection, and for a removal it removes the row whose
 * item and position the RemoveTask holds.
 */
package com.garsadex.pocket.callstat.activity.manager;

import com.garsadex.pocket.callstat.utils.CallStatPermissionUtil;
import com.garsadex.pocket.common.UIErrorHandleUtil;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.error.ErrorCodes;

class RemoveResultRunnable implements Runnable {
    final ResultCallback.CallbackResult result;

    final RemoveTask removeTask;

    RemoveResultRunnable(RemoveTask task, ResultCallback.CallbackResult result) {
        this.removeTask = task;
        this.result = result;
    }

    @Override
    public void run() {
        // Dismissed before the liveness check, so the dialog never stays open on a finishing
        // screen.
        removeTask.activity.dismissLoadingDialog();
        if (removeTask.activity.isFinishing() || removeTask.activity.isActivityDestroyed()) {
            return;
        }

        if (result.failed) {
            // Only upload-member lists show the permission prompt for PERMISSION_DENIED;
            // black-list failures and all other codes go to UIErrorHandleUtil.
            if (!removeTask.activity.forBlackManage && ErrorCodes.PERMISSION_DENIED == result.errorCode) {
                CallStatPermissionUtil.showPermissionDenied(removeTask.activity);
            } else {
                new UIErrorHandleUtil().handleError(removeTask.activity, result.errorCode);
            }
        } else {
            //本地处理数据
            if (removeTask.activity.actionType == CallStatUploadPhoneActivity.ACTION_MANUAL_ADD) {
                //添加
                removeTask.activity.dispatchSelection();
            } else if (removeTask.activity.actionType == CallStatUploadPhoneActivity.ACTION_MANUAL_REMOVE) {
                //删除
                removeTask.activity.removeItemAndRefresh(removeTask.item, removeTask.position);
            }
        }
    }
}
