package com.garsadex.pocket.callstat.activity;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.callstat.activity.CallStatPlainActivity;

/**
 * The trial offer of call statistics (plain).
 */
public class CallStatTrialActivity extends CallStatPlainActivity {

    @Override
    protected CharSequence getScreenTitle() {
        return getString(StringResources.callstat_title_trial);
    }
}
