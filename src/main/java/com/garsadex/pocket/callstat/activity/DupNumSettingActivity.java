package com.garsadex.pocket.callstat.activity;

import android.app.Activity;
import android.content.Intent;

import com.garsadex.pocket.StringResources;

/**
 * The duplicate number rule (calls to one number on one day count once); plain: shows what it was
 * handed.
 */
public class DupNumSettingActivity extends CallStatPlainActivity {

    /** For the setup: the rule as chosen so far; submit says whether a change is saved at once. */
    public static void launch(Activity activity, boolean enabled, boolean submit, int requestCode) {
        Intent intent = new Intent(activity, DupNumSettingActivity.class);
        intent.putExtra("extra_dup_num_enabled", enabled);
        intent.putExtra("extra_is_submit_immediate", submit);
        activity.startActivityForResult(intent, requestCode);
    }

    /** For the manager: the rule of this company, saved at once. */
    public static void launch(Activity activity, long companyId, int requestCode) {
        Intent intent = new Intent(activity, DupNumSettingActivity.class);
        intent.putExtra("extra_company_id", companyId);
        intent.putExtra("extra_is_submit_immediate", true);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(StringResources.callstat_title_dup_num);
    }
}
