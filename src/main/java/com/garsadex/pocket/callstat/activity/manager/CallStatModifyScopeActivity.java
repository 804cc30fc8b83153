package com.garsadex.pocket.callstat.activity.manager;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.callstat.activity.CallStatPlainActivity;

/**
 * Changes the members counted by call statistics (plain: shows the members it was handed).
 */
public class CallStatModifyScopeActivity extends CallStatPlainActivity {

    @Override
    protected CharSequence getScreenTitle() {
        return getString(StringResources.callstat_title_modify_scope);
    }
}
