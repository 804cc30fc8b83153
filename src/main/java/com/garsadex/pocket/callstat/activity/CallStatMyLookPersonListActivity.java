package com.garsadex.pocket.callstat.activity;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.callstat.activity.CallStatPlainActivity;

/**
 * The calls of a member the caller may look at (plain: shows what it was handed).
 */
public class CallStatMyLookPersonListActivity extends CallStatPlainActivity {

    @Override
    protected CharSequence getScreenTitle() {
        return getString(StringResources.callstat_title_look_person_list);
    }
}
