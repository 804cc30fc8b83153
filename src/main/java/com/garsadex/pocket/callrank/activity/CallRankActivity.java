package com.garsadex.pocket.callrank.activity;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.callstat.activity.CallStatPlainActivity;

/**
 * The ranking of members by their calls (plain).
 */
public class CallRankActivity extends CallStatPlainActivity {

    @Override
    protected CharSequence getScreenTitle() {
        return getString(StringResources.callstat_title_call_rank);
    }
}
