package com.garsadex.pocket.callstat.activity.manager.permission;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.callstat.activity.CallStatPlainActivity;

/**
 * Sets who may look at call statistics during setup (plain: shows the permission type it was handed).
 */
public class CallStatInitPermissionActivity extends CallStatPlainActivity {

    @Override
    protected CharSequence getScreenTitle() {
        return getString(StringResources.callstat_title_init_permission);
    }
}
