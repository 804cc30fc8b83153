package com.garsadex.pocket.mine.activity;

import android.text.TextUtils;

import com.garsadex.pocket.callstat.activity.CallStatPlainActivity;

/**
 * Tells the user they lack a permission and how to get it: the title (key_title), the hint
 * (key_content, or the string key_content_id) and the action offered (key_btn).
 */
public class UnModifyHintActivity extends CallStatPlainActivity {

    @Override
    protected CharSequence getScreenTitle() {
        return getIntent().getStringExtra("key_title");
    }

    @Override
    protected CharSequence describeExtras() {
        String content = getIntent().getStringExtra("key_content");
        int contentId = getIntent().getIntExtra("key_content_id", 0);
        if (TextUtils.isEmpty(content) && contentId != 0) {
            content = getString(contentId);
        }
        String button = getIntent().getStringExtra("key_btn");
        return TextUtils.isEmpty(button) ? content : content + "\n" + button;
    }
}
