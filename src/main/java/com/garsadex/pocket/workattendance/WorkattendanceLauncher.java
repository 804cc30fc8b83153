package com.garsadex.pocket.workattendance;

import android.app.Activity;
import android.content.Intent;

import com.garsadex.pocket.workattendance.activity.WorkAttendanceSettingActivity;

/**
 * Opens the attendance screens.
 */
public class WorkattendanceLauncher {

    /** Opens the attendance settings. */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, WorkAttendanceSettingActivity.class));
    }
}
