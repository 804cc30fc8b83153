/*
 * Declares the navigation and sync entry points of the call-statistics module, which
 * CallStatRouterHub finds at run time and DefaultCallStatRouter implements as no-ops when the
 * module cannot be loaded.
 */
package com.garsadex.pocket.callstat.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import android.support.v4.app.FragmentActivity;

import com.garsadex.pocket.callstat.pojo.CallStatSyncInfo;
import com.garsadex.pocket.uin.newway.NewWayController;

/**
 * 电销相关路由
 */
public interface CallStatRouter {

    void startSync(Activity context, CallStatSyncInfo syncInfo);

    void reportSyncResult(NewWayController device, CallStatSyncInfo syncInfo, int code);

    /**
     * Implementations may return null, as DefaultCallStatRouter does, so callers must check the
     * result.
     */
    Intent getCallOutIntent(Activity context, boolean shouldLogin);

    Intent getCallStatIntent(Context context);

    void closeCallStat(Activity context);

    void openCallStatGuide(Activity context);

    void showCallStatPage(Activity context, boolean is_admin);

    void showCloudPhoneGuide(Activity context, boolean is_admin);

    void showWelcomeDialog(FragmentActivity activity);
}
