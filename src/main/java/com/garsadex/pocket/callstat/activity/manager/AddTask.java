package com.garsadex.pocket.callstat.activity.manager;

import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.roster.activity.chooser.event.ChooserEvent.ChooserCallback;

/**
 * Takes the server's answer to an add from the chooser and applies it on the UI thread
 * (AddResultRunnable).
 */
class AddTask implements ResultCallback {

    final CallStatUploadPhoneActivity activity;
    final BaseFragmentActivity fragmentActivity;
    final ChooserCallback callback;

    AddTask(CallStatUploadPhoneActivity activity, BaseFragmentActivity fragmentActivity, ChooserCallback callback) {
        this.activity = activity;
        this.fragmentActivity = fragmentActivity;
        this.callback = callback;
    }

    @Override
    public <T> void callback(CallbackResult<T> result) {
        activity.runOnUiThread(new AddResultRunnable(this, result));
    }
}
