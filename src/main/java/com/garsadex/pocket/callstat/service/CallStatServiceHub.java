/*
 * Static facade that forwards every call-statistics query and command to one CallStatApi found
 * lazily on first use. getService tries the module's ContentProvider, then reflection, and
 * otherwise falls back to DefaultCallStatService. The result is cached in serviceInstance for
 * every later call. Under the fallback, several getters return null (device, summary, sync info,
 * id and the three SyncStatus values), so callers of this hub must handle null.
 */
package com.garsadex.pocket.callstat.service;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.base.hub.BaseHub;
import com.garsadex.pocket.callstat.api.CallStatApi;
import com.garsadex.pocket.callstat.pojo.CallStatSyncInfo;
import com.garsadex.pocket.callstat.pojo.CallStatStatus;
import com.garsadex.pocket.common.callback.CallStatCallback;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.service.sync.SyncStatus;
import com.garsadex.pocket.log.Logger;
import com.garsadex.pocket.module.ModuleKeys;
import com.garsadex.pocket.monitor.report.ModuleErrorReporter;
import com.garsadex.pocket.utils.ModuleProviderUtils;
import com.garsadex.pocket.utils.ModuleReflectUtils;

public class CallStatServiceHub extends BaseHub {

    /**
     * Set once by getService to the first implementation it obtains, including the fallback, and
     * never cleared.
     */
    private static CallStatApi serviceInstance;

    public static void registerCallback(CallStatCallback synchronizer) {
        getService().registerCallback(synchronizer);
    }

    public static void queryCallStat(String token, long callId, ResultCallback callback) {
        // With the fallback service, the callback receives a MODULE_UNAVAILABLE error instead of a
        // call result.
        getService().queryCallStat(token, callId, callback);
    }

    public static boolean isCallStatEnabled() {
        // False with the fallback service, so callers can use this check before the other calls.
        return getService().isCallStatEnabled();
    }

    public static CallStatDevice getCallStatDevice() {
        // May be null when the module is unavailable.
        return getService().getCallStatDevice();
    }


    // Looks the service up through the ContentProvider first, then by reflection, else falls back to an empty implementation
    private static CallStatApi getService() {
        // After the first lookup, whether it succeeded or fell back, the cached service is
        // returned with no further search.
        if (serviceInstance != null) {
            return serviceInstance;
        }

        // Keeps the latest failure for the error reporter; it stays null when a step returns null
        // without throwing.
        Exception exception = null;
        try {
            // Uses the same ModuleKeys.CALL_STAT key as CallStatRouterHub, so one module object
            // must implement both CallStatRouter and CallStatApi. If it does not, the cast
            // fails in both lookups and the empty service is used.
            serviceInstance = (CallStatApi) ModuleProviderUtils.getModule(MoaApplication.getInstance(), ModuleKeys.CALL_STAT);
        } catch (Exception e) {
            exception = e;
            Logger.logException(e);
        }

        // Reached only when the provider step gave nothing; reflection is tried next with the same
        // key.
        if (serviceInstance == null) {
            ModuleErrorReporter.report(2, exception);
            Logger.log("modular", "跨组件获取ContentProvider异常，准备尝试反射方式");
            try {
                serviceInstance = (CallStatApi) ModuleReflectUtils.getModule(ModuleKeys.CALL_STAT);
            } catch (Exception e) {
                exception = e;
                Logger.logException(e);
            }
        }

        // Both steps failed, so the no-op service is installed and cached, and later calls never
        // retry the module.
        if (serviceInstance == null) {
            ModuleErrorReporter.report(3, exception);
            Logger.log("modular", "CallStatServiceHub 出现严重异常，使用默认空实现");
            serviceInstance = new DefaultCallStatService();
        }

        return serviceInstance;
    }

    public static SyncStatus getConfig() {
        // May be null, since the fallback returns no SyncStatus.
        return getService().getConfig();
    }

    public static void loadBlackList(ResultCallback callback) {
        getService().loadBlackList(callback);
    }

    public static void checkPermission(ResultCallback callback) {
        // The fallback calls the callback directly with a null result, so a non-null callback is
        // required here.
        getService().checkPermission(callback);
    }

    public static CallStatSummary getSummary() {
        // Null when the module is unavailable.
        return getService().getSummary();
    }

    public static SyncStatus getBlackList() {
        return getService().getBlackList();
    }

    public static SyncStatus getQuota() {
        return getService().getQuota();
    }

    public static ResultCallback.CallbackResult<CallStatSyncInfo> getWelcomeSync() {
        // The fallback gives a new empty result on each call rather than a shared one.
        return getService().getWelcomeSync();
    }

    public static CallStatSyncInfo getSyncInfo() {
        return getService().getSyncInfo();
    }

    public static ResultCallback.CallbackResult<CallStatSyncInfo> getPendingSync() {
        return getService().getPendingSync();
    }

    public static Long getCallStatId() {
        // Null when the module is unavailable, as well as whenever the implementation has no id.
        return getService().getCallStatId();
    }

    public static CallStatStatus getStatus() {
        return getService().getStatus();
    }

    public static void sendData(int type, byte[] data) {
        getService().sendData(type, data);
    }


    public static boolean isSyncing() {
        return getService().isSyncing();
    }

    public static void fetchWelcome(ResultCallback callback) {
        getService().fetchWelcome(callback);
    }

    public static void refreshStatus(ResultCallback callback) {
        getService().refreshStatus(callback);
    }

    public static void updateBlackListSwitch(boolean on, ResultCallback callback) {
        getService().updateBlackListSwitch(on, callback);
    }
}
