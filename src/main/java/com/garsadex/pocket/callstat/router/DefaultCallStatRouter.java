/*
 * Fallback CallStatRouter that CallStatRouterHub installs when the module cannot be loaded. Each
 * method does nothing, and the two intent getters return null. Code that starts these intents must
 * therefore check for null.
 */
package com.garsadex.pocket.callstat.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import android.support.v4.app.FragmentActivity;

import com.garsadex.pocket.callstat.pojo.CallStatSyncInfo;
import com.garsadex.pocket.uin.newway.NewWayController;

public class DefaultCallStatRouter implements CallStatRouter {

    @Override
    public void startSync(Activity context, CallStatSyncInfo syncInfo) {
    }

    @Override
    public void reportSyncResult(NewWayController device, CallStatSyncInfo syncInfo, int code) {
    }

    @Override
    public Intent getCallOutIntent(Activity context, boolean shouldLogin) {
        // Returns null whether or not shouldLogin is set.
        return null;
    }

    @Override
    public Intent getCallStatIntent(Context context) {
        // Returns null, so callers cannot open the statistics screen through this router.
        return null;
    }

    @Override
    public void closeCallStat(Activity context) {

    }

    @Override
    public void openCallStatGuide(Activity context) {

    }

    @Override
    public void showCallStatPage(Activity context, boolean is_admin) {

    }

    @Override
    public void showCloudPhoneGuide(Activity context, boolean is_admin) {

    }

    @Override
    public void showWelcomeDialog(FragmentActivity activity) {
    }
}
