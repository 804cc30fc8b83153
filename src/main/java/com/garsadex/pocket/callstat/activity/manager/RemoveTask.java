package com.garsadex.pocket.callstat.activity.manager;

import com.garsadex.pocket.cloud.vo.ListItem;
import com.garsadex.pocket.common.callback.ResultCallback;

/**
 * Takes the server's answer to a change of the member list and applies it on the UI thread
 * (RemoveResultRunnable); item and position are the row a removal is about.
 */
class RemoveTask implements ResultCallback {

    final CallStatUploadPhoneActivity activity;
    final ListItem item;
    final int position;

    RemoveTask(CallStatUploadPhoneActivity activity, ListItem item, int position) {
        this.activity = activity;
        this.item = item;
        this.position = position;
    }

    @Override
    public <T> void callback(CallbackResult<T> result) {
        activity.runOnUiThread(new RemoveResultRunnable(this, result));
    }
}
