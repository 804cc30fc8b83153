/*
 * No-op CallStatApi that CallStatServiceHub installs when the call-statistics module cannot be
 * loaded. It reports the feature as disabled and syncing as idle. Object getters return null,
 * result getters return new empty results, and most commands do nothing.
 */
package com.garsadex.pocket.callstat.service;

import com.garsadex.pocket.callstat.api.CallStatApi;
import com.garsadex.pocket.callstat.pojo.CallStatSyncInfo;
import com.garsadex.pocket.callstat.pojo.CallStatStatus;
import com.garsadex.pocket.common.callback.CallStatCallback;
import com.garsadex.pocket.common.callback.CallbackUtils;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.errorcode.ErrorCodes;
import com.garsadex.pocket.common.service.sync.SyncStatus;

public class DefaultCallStatService implements CallStatApi {
    @Override
    public boolean isCallStatEnabled() {
        // Reporting disabled lets callers skip the other calls before they meet null results.
        return false;
    }

    @Override
    public CallStatDevice getCallStatDevice() {
        return null;
    }

    @Override
    public CallStatSummary getSummary() {
        return null;
    }

    @Override
    public void registerCallback(CallStatCallback callback) {
    }

    @Override
    public void sendData(int type, byte[] bytes) {

    }

    @Override
    public void queryCallStat(String token, long callId, ResultCallback callback) {
        // This is the only method that reports an explicit error code, so a caller waiting on the
        // callback is not left without an answer.
        CallbackUtils.errorCallback(callback, ErrorCodes.MODULE_UNAVAILABLE);
    }

    @Override
    public CallStatSyncInfo getSyncInfo() {
        return null;
    }

    @Override
    public ResultCallback.CallbackResult<CallStatSyncInfo> getPendingSync() {
        // A fresh, empty result on each call, so two calls never return the same object.
        return new ResultCallback.CallbackResult<>();
    }

    @Override
    public boolean isSyncing() {
        return false;
    }

    @Override
    public ResultCallback.CallbackResult<CallStatSyncInfo> getWelcomeSync() {
        return new ResultCallback.CallbackResult<>();
    }

    @Override
    public CallStatStatus getStatus() {
        // A new status built from 0 and empty strings on each call.
        return new CallStatStatus(0, "", "");
    }

    @Override
    public Long getCallStatId() {
        return null;
    }

    @Override
    public void updateBlackListSwitch(boolean on, ResultCallback callback) {
    }

    @Override
    public SyncStatus getBlackList() {
        // Like getQuota and getConfig, returns null, so callers of the hub must check before use.
        return null;
    }

    @Override
    public void loadBlackList(ResultCallback callback) {
    }

    @Override
    public void refreshStatus(ResultCallback callback) {
    }

    @Override
    public SyncStatus getQuota() {
        return null;
    }

    @Override
    public SyncStatus getConfig() {
        return null;
    }

    @Override
    public void checkPermission(ResultCallback callback) {
        // The callback is called directly with a null result, so callback must not be null and
        // must handle a null result.
        callback.callback(null);
    }

    @Override
    public void fetchWelcome(ResultCallback callback) {
        
    }
}
