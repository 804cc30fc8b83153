package com.garsadex.pocket.callstat.activity.analyse;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.callstat.activity.CallStatPlainActivity;

/**
 * The analysis of call counts or durations (plain: shows the look type, talk length and permission it was handed).
 */
public class CallDataAnalysisActivity extends CallStatPlainActivity {

    @Override
    protected CharSequence getScreenTitle() {
        return getString(StringResources.callstat_title_data_analysis);
    }
}
