package com.garsadex.pocket.callrecord.activity;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.callstat.activity.CallStatPlainActivity;

/**
 * The caller's call records (plain).
 */
public class CallRecordActivity extends CallStatPlainActivity {

    @Override
    protected CharSequence getScreenTitle() {
        return getString(StringResources.callstat_title_call_record);
    }
}
