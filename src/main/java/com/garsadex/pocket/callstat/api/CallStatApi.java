package com.garsadex.pocket.callstat.api;

import com.garsadex.pocket.callstat.pojo.CallStatSyncInfo;
import com.garsadex.pocket.callstat.pojo.CallStatStatus;
import com.garsadex.pocket.callstat.service.CallStatDevice;
import com.garsadex.pocket.callstat.service.CallStatSummary;
import com.garsadex.pocket.common.callback.CallStatCallback;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.service.sync.SyncStatus;

/**
 * The call statistics module's contract, reached through CallStatServiceHub.
 */
public interface CallStatApi {
    boolean isCallStatEnabled();

    CallStatDevice getCallStatDevice();

    CallStatSummary getSummary();

    void registerCallback(CallStatCallback callback);

    void sendData(int type, byte[] bytes);

    void queryCallStat(String token, long callId, ResultCallback callback);

    CallStatSyncInfo getSyncInfo();

    /**
     * The default implementation returns an empty result object here and in getWelcomeSync, never
     * null.
     */
    ResultCallback.CallbackResult<CallStatSyncInfo> getPendingSync();

    boolean isSyncing();

    ResultCallback.CallbackResult<CallStatSyncInfo> getWelcomeSync();

    CallStatStatus getStatus();

    /**
     * May return null, so callers must not unbox it directly.
     */
    Long getCallStatId();

    void updateBlackListSwitch(boolean on, ResultCallback callback);

    SyncStatus getBlackList();

    void loadBlackList(ResultCallback callback);

    void refreshStatus(ResultCallback callback);

    SyncStatus getQuota();

    SyncStatus getConfig();

    /**
     * The default implementation invokes callback with a null result, so callback must not be
     * null.
     */
    void checkPermission(ResultCallback callback);

    void fetchWelcome(ResultCallback callback);
}
