/*
 * Static facade that forwards each call to one CallStatRouter found lazily on first use. getRouter
 * tries the module's ContentProvider, then reflection, then falls back to DefaultCallStatRouter.
 * Whichever it gets is cached in routerInstance, so later calls skip the lookup, and a fallback,
 * once chosen, stays for the life of the process.
 */
package com.garsadex.pocket.callstat.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import android.support.v4.app.FragmentActivity;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.base.hub.BaseHub;
import com.garsadex.pocket.callstat.pojo.CallStatSyncInfo;
import com.garsadex.pocket.log.Logger;
import com.garsadex.pocket.module.ModuleKeys;
import com.garsadex.pocket.monitor.report.ModuleErrorReporter;
import com.garsadex.pocket.uin.newway.NewWayController;
import com.garsadex.pocket.utils.ModuleProviderUtils;
import com.garsadex.pocket.utils.ModuleReflectUtils;

public class CallStatRouterHub extends BaseHub {

    private static CallStatRouter routerInstance;

    public static void startSync(Activity activity, CallStatSyncInfo syncInfo) {
        getRouter().startSync(activity, syncInfo);
    }

    public static void reportSyncResult(NewWayController device, CallStatSyncInfo syncInfo, int code) {
        getRouter().reportSyncResult(device, syncInfo, code);
    }

    // Looks the router up through the ContentProvider first, then by reflection, else falls back to an empty implementation
    private static CallStatRouter getRouter() {
        // After the first successful or fallback lookup, every call returns here without searching
        // again.
        if (routerInstance != null) {
            return routerInstance;
        }

        // Holds the most recent lookup failure; it stays null when a step returns null without
        // throwing, and is passed to the error reporter either way.
        Exception exception = null;
        try {
            // If the module found is not a CallStatRouter, the cast throws ClassCastException,
            // which is caught like any other failure.
            routerInstance = (CallStatRouter) ModuleProviderUtils.getModule(MoaApplication.getInstance(), ModuleKeys.CALL_STAT);
        } catch (Exception e) {
            exception = e;
            Logger.logException(e);
        }

        // Reached only when the provider step produced nothing; the failure is reported before
        // reflection is tried.
        if (routerInstance == null) {
            ModuleErrorReporter.report(2, exception);
            Logger.log("modular", "跨组件获取ContentProvider异常，准备尝试反射方式");
            try {
                routerInstance = (CallStatRouter) ModuleReflectUtils.getModule(ModuleKeys.CALL_STAT);
            } catch (Exception e) {
                exception = e;
                Logger.logException(e);
            }
        }

        // Both steps failed, so a no-op router is installed; its intent getters return null.
        if (routerInstance == null) {
            ModuleErrorReporter.report(3, exception);
            Logger.log("modular", "CallStatRouterHub 出现严重异常，使用默认空实现");
            routerInstance = new DefaultCallStatRouter();
        }

        return routerInstance;
    }

    /**
     * b is passed on as the router's shouldLogin flag; with the fallback router the intent is
     * null.
     */
    public static Intent getCallOutIntent(Activity activity, boolean b) {
        return getRouter().getCallOutIntent(activity, b);
    }

    public static Intent getCallStatIntent(Context context) {
        return getRouter().getCallStatIntent(context);
    }

    public static void closeCallStat(Activity activity) {
        getRouter().closeCallStat(activity);
    }

    public static void openCallStatGuide(Activity activity) {
        getRouter().openCallStatGuide(activity);
    }


    public static void showCallStatPage(Activity activity, boolean isAdmin) {
        getRouter().showCallStatPage(activity, isAdmin);
    }

    public static void showCloudPhoneGuide(Activity activity, boolean isAdmin) {
        getRouter().showCloudPhoneGuide(activity, isAdmin);
    }

    public static void showWelcomeDialog(FragmentActivity activity) {
        getRouter().showWelcomeDialog(activity);
    }
}
