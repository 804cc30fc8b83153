/*
 * Handles received broadcasts: for the SMS-code action, a non-empty "sms_code" extra is forwarded
 * to the login activity given at construction, and every other action is ignored.
 */
package com.garsadex.pocket.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 本地事件监听
 */
public class LocalBroadCast extends BroadcastReceiver {

    private VPNLoginActivity activity;

    public LocalBroadCast(VPNLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // 短信
        if ("com.garsadex.pocket.action_sms_code".equals(action)) {
            String code = intent.getStringExtra("sms_code");
            // Null or empty codes are dropped, so the activity sees no call for them.
            if (!TextUtils.isEmpty(code)) {
                activity.setSmsCode(code);
            }
        }
    }
}
