package com.garsadex.pocket.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

/**
 * Shows errors through UIErrorHandleUtil, which keeps the texts.
 */
public class ErrorNotifier {

    /** On the UI thread. */
    public void showError(Activity activity, int errorCode) {
        new UIErrorHandleUtil().handleError(activity, errorCode);
    }

    /** Like showError, from any thread: the Toast is posted to the activity's UI thread. */
    public void notifyError(final Activity activity, final int errorCode) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showError(activity, errorCode);
            }
        });
    }

    /** The message the server gave, or the generic one when it gave none. */
    public String getErrorMessage(Context context, String message) {
        return TextUtils.isEmpty(message) ? UIErrorHandleUtil.GENERIC_MESSAGE : message;
    }

    public String build(Context context, String message) {
        return getErrorMessage(context, message);
    }
}
