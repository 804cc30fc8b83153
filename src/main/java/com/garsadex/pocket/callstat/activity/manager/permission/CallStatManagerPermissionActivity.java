package com.garsadex.pocket.callstat.activity.manager.permission;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.callstat.activity.CallStatPlainActivity;

/**
 * Manages who may look at call statistics (plain: shows the permission type it was handed).
 */
public class CallStatManagerPermissionActivity extends CallStatPlainActivity {

    @Override
    protected CharSequence getScreenTitle() {
        return getString(StringResources.callstat_title_manager_permission);
    }
}
