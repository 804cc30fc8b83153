package com.garsadex.pocket.callcheck.ui;

import android.app.Activity;
import android.content.Intent;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.callstat.activity.CallStatPlainActivity;

/**
 * Guides the user to allow the system call permissions the cloud phone needs (plain: shows
 * whether the user is an admin).
 */
public class SysCallPermActivity extends CallStatPlainActivity {

    public static void launch(Activity activity, boolean isAdmin) {
        Intent intent = new Intent(activity, SysCallPermActivity.class);
        intent.putExtra("is_admin", isAdmin);
        activity.startActivity(intent);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(StringResources.callstat_title_sys_call_perm);
    }
}
