package com.garsadex.pocket.callstat.utils;

import android.app.Activity;

import com.garsadex.pocket.StringResources;

/**
 * Tells the user call statistics is restricted for the company.
 */
public class CallStatErrorHandler {

    public static void showRestricted(Activity activity) {
        CallStatPermissionUtil.showMessage(activity, activity.getString(StringResources.callstat_restricted));
    }
}
