package com.garsadex.pocket.callstat.utils;

import android.app.Activity;

/**
 * The other name of CallStatPermissionUtil.showPermissionDenied.
 */
public class CallStatErrorHelper {

    public static void showPermissionError(Activity activity) {
        CallStatPermissionUtil.showPermissionDenied(activity);
    }
}
