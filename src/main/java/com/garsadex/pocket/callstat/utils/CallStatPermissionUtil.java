package com.garsadex.pocket.callstat.utils;

import android.app.Activity;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.widget.dialog.MoaAlertDialog;

/**
 * Tells the user a call statistics change was refused.
 */
public class CallStatPermissionUtil {

    /** The caller may not change these members. */
    public static void showPermissionDenied(Activity activity) {
        showMessage(activity, activity.getString(StringResources.callstat_permission_denied));
    }

    static void showMessage(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        MoaAlertDialog dialog = new MoaAlertDialog(activity, MoaAlertDialog.ButtonCount.ONE);
        dialog.setMessage(message);
        dialog.show();
    }
}
