package com.garsadex.pocket.callstat.activity.manager;

import android.os.Bundle;
import android.view.View;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.callstat.CallStatNavigator;
import com.garsadex.pocket.callstat.activity.CallStatPlainActivity;

/**
 * Tells that call statistics was set up. Its button, labelled button_text, opens the screen of
 * extra_retrun_class and closes this one.
 */
public class CallInitSuccessActivity extends CallStatPlainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAction(getIntent().getStringExtra("button_text"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallStatNavigator.openCallTypeTarget(CallInitSuccessActivity.this, getIntent().getIntExtra("extra_retrun_class", 0));
                finish();
            }
        });
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(StringResources.callstat_title_init_success);
    }

    @Override
    protected CharSequence describeExtras() {
        return getString(StringResources.callstat_init_success_tips);
    }
}
