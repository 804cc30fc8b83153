package com.garsadex.pocket.callstat.activity;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.callstat.activity.CallStatPlainActivity;

/**
 * The caller's own calls of one type and day (plain: shows what it was handed).
 */
public class CallStatMainPersonListActivity extends CallStatPlainActivity {

    @Override
    protected CharSequence getScreenTitle() {
        return getString(StringResources.callstat_title_my_person_list);
    }
}
