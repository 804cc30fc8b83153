package com.garsadex.pocket.callrank;

import android.app.Activity;
import android.content.Intent;

import com.garsadex.pocket.callrank.activity.CallRankActivity;

/**
 * Opens the call ranking screens.
 */
public class CallRankNavigator {

    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, CallRankActivity.class));
    }
}
