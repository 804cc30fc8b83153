package com.garsadex.pocket.callstat.activity.manager;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.callstat.activity.CallStatPlainActivity;

/**
 * The settings of uploading call records (plain).
 */
public class CallsUploadSettingActivity extends CallStatPlainActivity {

    @Override
    protected CharSequence getScreenTitle() {
        return getString(StringResources.callstat_title_upload_setting);
    }
}
