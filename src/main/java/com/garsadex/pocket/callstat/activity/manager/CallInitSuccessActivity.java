package com.garsadex.pocket.callstat.activity.manager;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.callstat.activity.CallStatPlainActivity;

/**
 * Tells that call statistics was set up (plain: shows the button text and return target it was handed).
 */
public class CallInitSuccessActivity extends CallStatPlainActivity {

    @Override
    protected CharSequence getScreenTitle() {
        return getString(StringResources.callstat_title_init_success);
    }
}
