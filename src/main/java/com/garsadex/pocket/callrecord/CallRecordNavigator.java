package com.garsadex.pocket.callrecord;

import android.app.Activity;
import android.content.Intent;

import com.garsadex.pocket.callrecord.activity.CallRecordActivity;

/**
 * Opens the call record screens.
 */
public class CallRecordNavigator {

    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, CallRecordActivity.class));
    }
}
