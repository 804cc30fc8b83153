/*
 * Implements both the call-stat router and the call-stat API, so other modules reach this feature
 * through a single provider. Nearly every method hands its arguments straight to CallStatService,
 * CallStatHelper, CallStatNavigator or a UI helper and returns whatever that call gives back. Only
 * getStatus and closeCallStat add logic of their own. getStatus turns the cached welcome
 * configuration into a status object with no null fields. closeCallStat loads the configuration
 * asynchronously and, driven by the activity's loading dialog, either shows an error prompt or
 * opens the manager screen.
 */
package com.garsadex.pocket.callstat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import android.support.v4.app.FragmentActivity;

import com.garsadex.pocket.base.BaseContentProvider;
import com.garsadex.pocket.base.BaseImageCacheActivity;
import com.garsadex.pocket.callcheck.data.ForceCheckRepository;
import com.garsadex.pocket.callcheck.ui.CallPermCheckUI;
import com.garsadex.pocket.callcheck.ui.SysCallPermActivity;
import com.garsadex.pocket.callstat.api.CallStatApi;
import com.garsadex.pocket.callstat.api.CallStatPermissionChecker;
import com.garsadex.pocket.callstat.service.CallStatSummary;
import com.garsadex.pocket.callstat.pojo.CallStatSyncInfo;
import com.garsadex.pocket.callstat.pojo.CallStatStatus;
import com.garsadex.pocket.callstat.pojo.WelcomeInfo;
import com.garsadex.pocket.callstat.router.CallStatRouter;
import com.garsadex.pocket.callstat.service.CallStatDeviceHelper;
import com.garsadex.pocket.callstat.service.CallStatHelper;
import com.garsadex.pocket.callstat.vo.CsConfigVo;
import com.garsadex.pocket.common.UIErrorHandleUtil;
import com.garsadex.pocket.common.callback.CallStatCallback;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.service.sync.SyncStatus;
import com.garsadex.pocket.uin.newway.NewWayController;
import com.garsadex.pocket.uin.newway.UinActivity;
import com.garsadex.pocket.webapp.WebAppLauncher;
import com.garsadex.pocket.widget.CallSaleApplyDialogWidget;

public class CallStatIocHubProvider extends BaseContentProvider implements CallStatRouter, CallStatApi {

    /**
     * Keeps the argument order in one place: open flag, welcome name, welcome file path,
     * auto-close flag, auto-close time.
     */
    private CallStatStatus newConfigVo(Integer i, String str, String str2, Integer i2, Integer i3) {
        return new CallStatStatus(i, str, str2, i2, i3);
    }

    private WelcomeInfo loadConfigInfo() {
        return com.garsadex.pocket.callstat.service.CallStatService.loadWelcomeInfo();
    }

    @Override
    public void showCallStatPage(Activity activity, boolean z) {
        // The boolean is not read; this always opens the same fixed web page through
        // WebAppLauncher, with the launcher flag set to true.
        WebAppLauncher.open(activity, "https://m.office-suite.example/service/pro/OpenTeleMarketing.php", true);
    }

    @Override
    public void openCallStatGuide(Activity activity) {
        // Loads the sync info in the background first, so the navigator can choose between the
        // trial, init-tips and main-list screens.
        CallStatNavigator.loadAndOpenCallStat(activity);
    }

    @Override
    public boolean isCallStatEnabled() {
        return CallStatDeviceHelper.isEnabled();
    }

    @Override
    public CallStatSummary getSummary() {
        // The summary is a new ForceCheckRepository on every call, so callers do not share a
        // single instance.
        return new ForceCheckRepository();
    }

    @Override
    public CallStatStatus getStatus() {
        // Every missing value becomes 0 or an empty string, so callers never need null checks;
        // when nothing is loaded, all five fields are zero or empty.
        WelcomeInfo loadConfigInfo = loadConfigInfo();
        Integer valueOf = Integer.valueOf(0);
        if (loadConfigInfo == null) {
            return newConfigVo(valueOf, "", "", valueOf, valueOf);
        }
        int i;
        int i2;
        int i3;
        String str;
        String str2;
        // Example: open=1, autoClose=null, autoCloseTime=30, welcome name "Hi", filePath=null
        // yields a status of (1, "Hi", "", 0, 30).
        if (loadConfigInfo.open != null) {
            i = loadConfigInfo.open.intValue();
        } else {
            i = 0;
        }
        if (loadConfigInfo.autoClose != null) {
            i2 = loadConfigInfo.autoClose.intValue();
        } else {
            i2 = 0;
        }
        if (loadConfigInfo.autoCloseTime != null) {
            i3 = loadConfigInfo.autoCloseTime.intValue();
        } else {
            i3 = 0;
        }
        // Without a welcome message, both the name and the path are empty strings, not null.
        if (loadConfigInfo.welcome != null) {
            WelcomeInfo.WelcomeMessage welcomeMessage = loadConfigInfo.welcome;
            if (welcomeMessage.welcomeName == null) {
                str = "";
            } else {
                str = welcomeMessage.welcomeName;
            }
            if (welcomeMessage.filePath == null) {
                str2 = "";
            } else {
                str2 = welcomeMessage.filePath;
            }
        } else {
            str = "";
            str2 = str;
        }
        return newConfigVo(Integer.valueOf(i), str, str2, Integer.valueOf(i2), Integer.valueOf(i3));
    }

    @Override
    public Long getCallStatId() {
        return CallStatHelper.getCallStatId();
    }

    @Override
    public CallStatPermissionChecker getCallStatDevice() {
        return CallPermCheckUI.create();
    }

    @Override
    public void registerCallback(CallStatCallback callStatCallback) {
        CallStatHelper.registerCallback(callStatCallback);
    }

    @Override
    public void sendData(int i, byte[] bArr) {
        com.garsadex.pocket.callstat.service.CallStatService.sendPacket(i, bArr);
    }

    @Override
    public void queryCallStat(String str, long j, ResultCallback resultCallback) {
        com.garsadex.pocket.callstat.service.CallStatService.queryCallStat(str, j, resultCallback);
    }

    @Override
    public CallStatSyncInfo getSyncInfo() {
        return CallStatHelper.getSyncInfo();
    }

    @Override
    public ResultCallback.CallbackResult<CallStatSyncInfo> getPendingSync() {
        return com.garsadex.pocket.callstat.service.CallStatService.getPendingSyncResult();
    }

    @Override
    public boolean isSyncing() {
        return com.garsadex.pocket.callstat.service.CallStatService.isSyncing();
    }

    @Override
    public ResultCallback.CallbackResult<CallStatSyncInfo> getWelcomeSync() {
        return com.garsadex.pocket.callstat.service.CallStatService.getWelcomeSyncResult();
    }

    @Override
    public void reportSyncResult(NewWayController controller, CallStatSyncInfo callStatSyncInfo, int i) {
        // The controller is cast to UinActivity, so any other NewWayController implementation
        // throws ClassCastException here.
        CallStatNavigator.openCallStatMainFromContext((UinActivity) controller, callStatSyncInfo, i);
    }

    @Override
    public void updateBlackListSwitch(boolean z, ResultCallback resultCallback) {
        CallStatHelper.updateBlackListSwitch(z, resultCallback);
    }

    @Override
    public SyncStatus getBlackList() {
        // Returns the service's shared static SyncStatus object itself, not a snapshot, so callers
        // see later changes to it.
        return com.garsadex.pocket.callstat.service.CallStatService.blackList;
    }

    @Override
    public Intent getCallOutIntent(Activity activity, boolean z) {
        // Builds the same web-page intent that showCallStatPage opens, but returns it so the
        // caller decides how to start it; the boolean is not read.
        return WebAppLauncher.buildIntent(activity, "https://m.office-suite.example/service/pro/OpenTeleMarketing.php", true);
    }

    @Override
    public void loadBlackList(ResultCallback resultCallback) {
        com.garsadex.pocket.callstat.service.CallStatService.loadBlackList(resultCallback);
    }

    @Override
    public void refreshStatus(ResultCallback resultCallback) {
        CallStatHelper.refreshStatus(resultCallback);
    }

    @Override
    public SyncStatus getQuota() {
        return com.garsadex.pocket.callstat.service.CallStatService.quota;
    }

    @Override
    public SyncStatus getConfig() {
        return com.garsadex.pocket.callstat.service.CallStatService.config;
    }

    @Override
    public void checkPermission(ResultCallback resultCallback) {
        com.garsadex.pocket.callstat.service.CallStatService.checkPermission(resultCallback);
    }

    @Override
    public void closeCallStat(Activity activity) {
        // The caller must pass a BaseImageCacheActivity, because the loading dialog and prompt
        // helpers used below live on that class; any other Activity throws ClassCastException.
        final BaseImageCacheActivity baseImageCacheActivity = (BaseImageCacheActivity) activity;
        com.garsadex.pocket.callstat.service.CallStatService.loadConfig(new CallStatCallback() {
            @Override
            public <T> void callback(final ResultCallback.CallbackResult<T> callbackResult) {
                // If the activity is finishing or already destroyed when the config arrives, the
                // result is dropped and no dialog or screen is touched.
                if (!baseImageCacheActivity.isFinishing() && !baseImageCacheActivity.isActivityDestroyed()) {
                    baseImageCacheActivity.dismissLoadingDialog();
                    baseImageCacheActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the error code is turned into a message; if that message
                            // is empty, nothing is shown to the user.
                            if (callbackResult.failed) {
                                String errorMessage = new UIErrorHandleUtil().getErrorMessage(baseImageCacheActivity, callbackResult.errorCode);
                                if (!TextUtils.isEmpty(errorMessage)) {
                                    baseImageCacheActivity.showActionPrompt2(errorMessage);
                                }
                            } else if (callbackResult != null && callbackResult.data != null) {
                                // On success the loaded data must be a CsConfigVo, which is handed
                                // to the manager screen.
                                CallStatNavigator.openManager(baseImageCacheActivity, (CsConfigVo) callbackResult.data);
                            }
                        }
                    });
                }
            }

            @Override
            public void showLoading() {
                // The loading dialog is posted to the UI thread because the service may call
                // showLoading from another thread.
                baseImageCacheActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        baseImageCacheActivity.showActionLoadingDialog("");
                    }
                });
            }
        });
    }

    @Override
    public void showCloudPhoneGuide(Activity activity, boolean z) {
        SysCallPermActivity.launch(activity, z);
    }

    @Override
    public void showWelcomeDialog(FragmentActivity fragmentActivity) {
        new CallSaleApplyDialogWidget().showApplyDialog(fragmentActivity);
    }

    @Override
    public void startSync(Activity activity, CallStatSyncInfo callStatSyncInfo) {
        CallStatNavigator.openCallStatMain(activity, callStatSyncInfo);
    }

    @Override
    public Intent getCallStatIntent(Context context) {
        return CallStatNavigator.buildAppServiceIntent(context);
    }

    @Override
    public void fetchWelcome(ResultCallback resultCallback) {
        CallStatHelper.fetchWelcome(resultCallback);
    }
}
