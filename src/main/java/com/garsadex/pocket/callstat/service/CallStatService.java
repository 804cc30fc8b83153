package com.garsadex.pocket.callstat.service;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.callstat.pojo.CallStatSyncInfo;
import com.garsadex.pocket.callstat.pojo.WelcomeInfo;
import com.garsadex.pocket.callstat.vo.CsConfigVo;
import com.garsadex.pocket.common.callback.CallStatCallback;
import com.garsadex.pocket.common.callback.CallbackUtils;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.net.RequestExecutor;
import com.garsadex.pocket.common.service.request.ErrorHandler;
import com.garsadex.pocket.common.service.request.RequestBuilder;
import com.garsadex.pocket.common.service.sync.SyncStatus;
import com.garsadex.pocket.protobuf.phonesale.PB_CloudPhoneCallReq;
import com.garsadex.pocket.protobuf.phonesale.PB_CloudPhoneCallRsp;
import com.garsadex.pocket.protobuf.phonesale.PB_CloudPhoneGetOverageReq;
import com.garsadex.pocket.protobuf.phonesale.PB_CloudPhoneGetOverageRsp;
import com.garsadex.pocket.protobuf.phonesale.PB_CsConfig;
import com.garsadex.pocket.protobuf.phonesale.PB_CsDataReq;
import com.garsadex.pocket.protobuf.phonesale.PB_CsDataRsp;
import com.garsadex.pocket.protobuf.phonesale.PB_CsGetConfigReq;
import com.garsadex.pocket.protobuf.phonesale.PB_CsGetConfigRsp;
import com.garsadex.pocket.protobuf.phonesale.PB_CsSyncReq;
import com.garsadex.pocket.protobuf.phonesale.PB_CsSyncRsp;
import com.garsadex.pocket.protobuf.phonesale.PB_PhoneHasBlackPermitReq;
import com.garsadex.pocket.protobuf.phonesale.PB_PhoneHasBlackPermitRsp;
import com.garsadex.pocket.utils.prefs.PreferenceStore;
import com.google.gson.Gson;
import com.squareup.wire.ByteString;
import com.squareup.wire.Wire;

import java.io.IOException;

/**
 * The call statistics requests to the server, and what the module keeps of their answers: the
 * caller's sync info, welcome info and current id, stored in the preferences.
 */
public class CallStatService {

    public static SyncStatus blackList = new SyncStatus();

    public static SyncStatus quota = new SyncStatus();

    public static SyncStatus config = new SyncStatus();

    private static final String KEY_SYNC_INFO = "callstat_sync_info";

    private static final String KEY_WELCOME_INFO = "callstat_welcome_info";

    static final String KEY_CURRENT_ID = "callstat_current_id";

    private static final Gson GSON = new Gson();

    private static volatile boolean syncing;

    private static volatile ResultCallback.CallbackResult<CallStatSyncInfo> pendingSyncResult = new ResultCallback.CallbackResult<>();

    private static volatile ResultCallback.CallbackResult<CallStatSyncInfo> welcomeSyncResult = new ResultCallback.CallbackResult<>();

    /** The welcome info last fetched, or null when none was. */
    public static WelcomeInfo loadWelcomeInfo() {
        String json = prefs().getString(KEY_WELCOME_INFO);
        return json == null ? null : GSON.fromJson(json, WelcomeInfo.class);
    }

    static void saveWelcomeInfo(WelcomeInfo info) {
        if (info == null) {
            prefs().remove(KEY_WELCOME_INFO);
        } else {
            prefs().putString(KEY_WELCOME_INFO, GSON.toJson(info));
        }
    }

    /** The sync info last fetched, or null when none was. */
    public static CallStatSyncInfo getSyncInfo() {
        String json = prefs().getString(KEY_SYNC_INFO);
        return json == null ? null : GSON.fromJson(json, CallStatSyncInfo.class);
    }

    public static void saveSyncInfo(CallStatSyncInfo info) {
        prefs().putString(KEY_SYNC_INFO, GSON.toJson(info));
    }

    /** Sends data of the given type to the module's server side; nobody waits for the answer. */
    public static void sendPacket(int type, byte[] data) {
        PB_CsDataReq req = new PB_CsDataReq();
        req.type = type;
        req.data = data == null ? null : ByteString.of(data);
        new RequestBuilder<>("PB_CsDataReq").setRequest(req)
                .setCommand(CallStatCommands.MODULE, CallStatCommands.SEND_DATA, PB_CsDataRsp.class)
                .execute(null);
    }

    /**
     * Asks the cloud phone to call the caller back and then the number. Data is the
     * PB_CloudPhoneCallRsp.
     */
    public static void queryCallStat(String phone, long custId, ResultCallback callback) {
        PB_CloudPhoneCallReq req = new PB_CloudPhoneCallReq();
        req.phone = phone;
        req.custmid = custId;
        new RequestBuilder<>("PB_CloudPhoneCallReq").setRequest(req)
                .setCommand(CallStatCommands.MODULE, CallStatCommands.CLOUD_PHONE_CALL, PB_CloudPhoneCallRsp.class)
                .execute(callback);
    }

    /** The result of the last sync; an empty result before the first. */
    public static ResultCallback.CallbackResult<CallStatSyncInfo> getPendingSyncResult() {
        return pendingSyncResult;
    }

    /** The sync info as it stood when the welcome info was last fetched; empty before that. */
    public static ResultCallback.CallbackResult<CallStatSyncInfo> getWelcomeSyncResult() {
        return welcomeSyncResult;
    }

    static void setWelcomeSyncResult(ResultCallback.CallbackResult<CallStatSyncInfo> result) {
        welcomeSyncResult = result;
    }

    public static boolean isSyncing() {
        return syncing;
    }

    /**
     * Fetches the sync info from the server and stores it. Waits for the answer, so it must not
     * run on the main thread.
     */
    public static ResultCallback.CallbackResult<CallStatSyncInfo> fetchSyncInfo() {
        ResultCallback.CallbackResult<CallStatSyncInfo> result = new ResultCallback.CallbackResult<>();
        syncing = true;
        try {
            byte[] body = RequestExecutor.exchange(CallStatCommands.MODULE, CallStatCommands.SYNC, new PB_CsSyncReq());
            CallStatSyncInfo info = CallStatSyncInfo.fromResponse(new Wire().parseFrom(body, PB_CsSyncRsp.class));
            saveSyncInfo(info);
            result.succeed(info);
        } catch (RequestExecutor.ServerException e) {
            result.fail(e.code, e.getMessage());
        } catch (IOException e) {
            result.fail(RequestExecutor.ERROR_NETWORK, e.toString());
        } finally {
            syncing = false;
        }
        pendingSyncResult = result;
        return result;
    }

    /** Fetches the sync info from the server, stores it and reports it to callback. */
    static void requestSyncInfo(final ResultCallback callback) {
        syncing = true;
        new RequestBuilder<>("PB_CsSyncReq").setRequest(new PB_CsSyncReq())
                .setCommand(CallStatCommands.MODULE, CallStatCommands.SYNC, PB_CsSyncRsp.class)
                .onError(new ErrorHandler<PB_CsSyncRsp>() {
                    @Override
                    public void handle(Integer errorCode, String errorMsg, PB_CsSyncRsp response, ResultCallback chainCallback) {
                        syncing = false;
                        ResultCallback.CallbackResult<CallStatSyncInfo> result = new ResultCallback.CallbackResult<>();
                        result.fail(errorCode, errorMsg);
                        pendingSyncResult = result;
                        CallbackUtils.errorCallback(chainCallback, errorCode, errorMsg);
                    }
                })
                .onSuccess(new RequestBuilder.ResponseHandler<PB_CsSyncRsp>() {
                    @Override
                    public Object handle(PB_CsSyncRsp response, Object ignored, ResultCallback chainCallback) {
                        syncing = false;
                        CallStatSyncInfo info = CallStatSyncInfo.fromResponse(response);
                        saveSyncInfo(info);
                        ResultCallback.CallbackResult<CallStatSyncInfo> result = new ResultCallback.CallbackResult<>();
                        result.succeed(info);
                        pendingSyncResult = result;
                        CallbackUtils.successCallback(chainCallback, info);
                        return null;
                    }
                }).execute(callback);
    }

    /**
     * Loads the cloud phone's remaining call quota. Data is the PB_CloudPhoneGetOverageRsp.
     */
    public static void loadBlackList(ResultCallback callback) {
        new RequestBuilder<>("PB_CloudPhoneGetOverageReq").setRequest(new PB_CloudPhoneGetOverageReq())
                .setCommand(CallStatCommands.MODULE, CallStatCommands.GET_OVERAGE, PB_CloudPhoneGetOverageRsp.class)
                .execute(callback);
    }

    /** Asks whether the caller may see the black-listed numbers. Data is the PB_PhoneHasBlackPermitRsp. */
    public static void checkPermission(ResultCallback callback) {
        new RequestBuilder<>("PB_PhoneHasBlackPermitReq").setRequest(new PB_PhoneHasBlackPermitReq())
                .setCommand(CallStatCommands.MODULE, CallStatCommands.HAS_BLACK_PERMIT, PB_PhoneHasBlackPermitRsp.class)
                .execute(callback);
    }

    /**
     * Loads the company's configuration (data: CsConfigVo) and keeps its current id. A
     * CallStatCallback is told to show its loading state first.
     */
    public static void loadConfig(ResultCallback callback) {
        if (callback instanceof CallStatCallback) {
            ((CallStatCallback) callback).showLoading();
        }
        new RequestBuilder<>("PB_CsGetConfigReq").setRequest(new PB_CsGetConfigReq())
                .setCommand(CallStatCommands.MODULE, CallStatCommands.GET_CONFIG, PB_CsGetConfigRsp.class)
                .onSuccess(new RequestBuilder.ResponseHandler<PB_CsGetConfigRsp>() {
                    @Override
                    public Object handle(PB_CsGetConfigRsp response, Object ignored, ResultCallback chainCallback) {
                        CsConfigVo vo = toConfigVo(response == null ? null : response.config);
                        prefs().putString(KEY_CURRENT_ID, String.valueOf(vo.currentId));
                        CallbackUtils.successCallback(chainCallback, vo);
                        return null;
                    }
                }).execute(callback);
    }

    public static void requestConfig(CallStatCallback callback) {
        loadConfig(callback);
    }

    static CsConfigVo toConfigVo(PB_CsConfig pb) {
        CsConfigVo vo = new CsConfigVo();
        if (pb == null) {
            return vo;
        }
        vo.permissionCount = pb.permission_count == null ? 0 : pb.permission_count;
        vo.selectedId = pb.selected_id == null ? 0L : pb.selected_id;
        vo.callMemberContactCount = pb.call_member_contact_count == null ? 0 : pb.call_member_contact_count;
        vo.callMemberGroupCount = pb.call_member_group_count == null ? 0 : pb.call_member_group_count;
        vo.recipientContactCount = pb.recipient_contact_count == null ? 0 : pb.recipient_contact_count;
        vo.recipientGroupCount = pb.recipient_group_count == null ? 0 : pb.recipient_group_count;
        vo.dupNumEnabled = pb.dup_num_enabled != null && pb.dup_num_enabled;
        vo.scopeType = pb.scope_type == null ? 0 : pb.scope_type;
        vo.roles = pb.roles == null ? 0 : pb.roles;
        vo.callAll = pb.call_all != null && pb.call_all;
        vo.statAll = pb.stat_all != null && pb.stat_all;
        vo.dialAll = pb.dial_all != null && pb.dial_all;
        vo.currentId = pb.current_id == null ? 0L : pb.current_id;
        return vo;
    }

    static PreferenceStore prefs() {
        return MoaApplication.getInstance().getPreferences();
    }
}
