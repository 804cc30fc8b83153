package com.garsadex.pocket.callstat.service;

import android.os.Handler;
import android.os.Looper;

import com.garsadex.pocket.async.TaskExecutors;
import com.garsadex.pocket.callstat.event.CallStatEvent;
import com.garsadex.pocket.callstat.pojo.BlackListConfig;
import com.garsadex.pocket.callstat.pojo.CallStatInfo;
import com.garsadex.pocket.callstat.vo.CallStatItem;
import com.garsadex.pocket.callstat.vo.CsCanSeeListFilter;
import com.garsadex.pocket.callstat.vo.CsMyListFilter;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.common.vo.VoHelper;
import com.garsadex.pocket.customer.service.CustomerService;
import com.garsadex.pocket.legwork.pojo.LegWorkPermission;
import com.garsadex.pocket.protobuf.phonesale.PB_PhoneGetBlackCfgReq;
import com.garsadex.pocket.protobuf.phonesale.PB_PhoneGetBlackCfgRsp;
import com.garsadex.pocket.protobuf.phonesale.PB_PhoneSetBlackCfgReq;
import com.garsadex.pocket.protobuf.phonesale.PB_PhoneSetBlackCfgRsp;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.Group;
import com.garsadex.pocket.roster.service.RosterHelper;
import com.google.gson.reflect.TypeToken;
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

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
            noteCurrentId(info);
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
                        noteCurrentId(info);
                        ResultCallback.CallbackResult<CallStatSyncInfo> result = new ResultCallback.CallbackResult<>();
                        result.succeed(info);
                        pendingSyncResult = result;
                        CallbackUtils.successCallback(chainCallback, info);
                        return null;
                    }
                }).execute(callback);
    }

    /**
     * The sync carries the current id (talkLen, as CallStatManagerActivity reads it). When it
     * differs from the one the configuration gave, it is kept and the open screens are told
     * (CallStatEvent, action 4).
     */
    private static void noteCurrentId(CallStatSyncInfo info) {
        Long known = CallStatHelper.getCallStatId();
        if (known != null && known != info.talkLen) {
            prefs().putString(KEY_CURRENT_ID, String.valueOf(info.talkLen));
            CallStatEvent event = new CallStatEvent();
            event.action = CallStatEvent.ACTION_CURRENT_ID_CHANGED;
            event.syncInfo = info;
            EventBus.getDefault().post(event);
        }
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

    private static final String KEY_LOOK_CACHE = "callstat_look_cache";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Sends the first-time setup: the configuration, the call members and recipients of info, and
     * the look permissions. ALREADY_INITED when the company was set up before.
     */
    public static void initCallStat(CsConfigVo config, CallStatInfo info, List<LegWorkPermission> permissions, ResultCallback callback) {
        Map<String, Object> request = new HashMap<>();
        request.put("config", config);
        request.put("info", info);
        request.put("permissions", permissions);
        JsonCall.callAsync(CallStatCommands.MODULE, CallStatCommands.INIT, request, Object.class, callback);
    }

    /**
     * Saves the setup's third row, who manages the black list: the black list's members, where the
     * manager reads them (addDialMembers).
     */
    public static void saveLookMembers(List<Long> pids, List<Long> gids, ResultCallback callback) {
        addDialMembers(pids, gids, callback);
    }

    /** Makes id the one calls are counted under. */
    public static void switchId(long id, ResultCallback callback) {
        JsonCall.callAsync(CallStatCommands.MODULE, CallStatCommands.SWITCH_ID, Collections.singletonMap("id", id), Object.class, callback);
    }

    /** Saves the call members (group 1 is everyone). */
    public static void addCallMembers(List<Long> pids, List<Long> gids, ResultCallback callback) {
        JsonCall.callAsync(CallStatCommands.MODULE, CallStatCommands.SET_MEMBERS, members(CallStatCommands.KIND_CALL, pids, gids), Object.class, callback);
    }

    /** Saves the statistics (call record upload) members. */
    public static void addStatMembers(List<Long> pids, List<Long> gids, ResultCallback callback) {
        JsonCall.callAsync(CallStatCommands.MODULE, CallStatCommands.SET_MEMBERS, members(CallStatCommands.KIND_STAT, pids, gids), Object.class, callback);
    }

    /** Saves the dial members, who are the black list's members. */
    public static void addDialMembers(List<Long> pids, List<Long> gids, ResultCallback callback) {
        PB_PhoneSetBlackCfgReq req = new PB_PhoneSetBlackCfgReq();
        req.cfg = BlackListConfig.toProto(pids, gids);
        new RequestBuilder<>("PB_PhoneSetBlackCfgReq").setRequest(req)
                .setCommand(CallStatCommands.MODULE, CallStatCommands.SET_BLACK_CFG, PB_PhoneSetBlackCfgRsp.class)
                .execute(callback);
    }

    /** Replaces the statistics members by these. */
    public static void updateMembers(List<Contact> contacts, List<Group> groups, ResultCallback callback) {
        addStatMembers(VoHelper.getContactIds(contacts), VoHelper.getGroupIds(groups), callback);
    }

    /** Replaces the call members by these. */
    public static void updateCallMembers(List<Contact> contacts, List<Group> groups, ResultCallback callback) {
        addCallMembers(VoHelper.getContactIds(contacts), VoHelper.getGroupIds(groups), callback);
    }

    /**
     * Turns uploading the caller's call records on or off at the server; once it is taken, the
     * stored sync info and upload settings say so too.
     */
    public static void setUploadRecord(final boolean upload, final ResultCallback callback) {
        JsonCall.callAsync(CallStatCommands.MODULE, CallStatCommands.SET_UPLOAD_RECORD, Collections.singletonMap("upload", upload),
                Object.class, new ResultCallback() {
                    @Override
                    public <T> void callback(CallbackResult<T> result) {
                        if (!result.isError) {
                            CallStatUploadSettings.setUploadRecord(upload);
                            CallStatSyncInfo info = getSyncInfo();
                            if (info != null) {
                                info.isUploadRecord = upload;
                                saveSyncInfo(info);
                            }
                        }
                        if (callback != null) {
                            callback.callback(result);
                        }
                    }
                });
    }

    /** Replaces the black list's members by these. */
    public static void updateBlackMembers(List<Contact> contacts, List<Group> groups, ResultCallback callback) {
        addDialMembers(VoHelper.getContactIds(contacts), VoHelper.getGroupIds(groups), callback);
    }

    /** Loads the statistics members with the caller's scope (data: CallStatInfo). */
    public static void queryStatInfo(ResultCallback callback) {
        queryMembers(CallStatCommands.KIND_STAT, callback);
    }

    /** Loads the call members (data: CallStatInfo). */
    public static void queryCallMembers(ResultCallback callback) {
        queryMembers(CallStatCommands.KIND_CALL, callback);
    }

    private static void queryMembers(final String kind, final ResultCallback callback) {
        TaskExecutors.defaultExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ResultCallback.CallbackResult<CallStatInfo> result = JsonCall.callInto(new ResultCallback.CallbackResult<CallStatInfo>(),
                        CallStatCommands.MODULE, CallStatCommands.GET_MEMBERS, members(kind, null, null), CallStatInfo.class);
                if (!result.isError && result.data != null) {
                    result.data.contacts = RosterHelper.instance.getContacts(result.data.pids);
                    result.data.groups = RosterHelper.instance.getGroups(result.data.gids);
                    result.succeed(result.data);
                }
                post(callback, result);
            }
        });
    }

    /** Loads the black list's members (data: BlackListConfig, its contacts and groups filled). */
    public static void queryBlackListConfig(final ResultCallback callback) {
        TaskExecutors.defaultExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ResultCallback.CallbackResult<BlackListConfig> result = new ResultCallback.CallbackResult<>();
                try {
                    byte[] body = RequestExecutor.exchange(CallStatCommands.MODULE, CallStatCommands.GET_BLACK_CFG, new PB_PhoneGetBlackCfgReq());
                    BlackListConfig config = BlackListConfig.fromProto(new Wire().parseFrom(body, PB_PhoneGetBlackCfgRsp.class).cfg);
                    config.contacts = RosterHelper.instance.getContacts(config.pids);
                    config.groups = RosterHelper.instance.getGroups(config.gids);
                    result.succeed(config);
                } catch (RequestExecutor.ServerException e) {
                    result.fail(e.code, e.getMessage());
                } catch (IOException e) {
                    result.fail(RequestExecutor.ERROR_NETWORK, e.toString());
                }
                post(callback, result);
            }
        });
    }

    /**
     * The rows of the look list the cache holds for this filter, after last, at most count.
     */
    public static List<CallStatItem> queryLocal(CsCanSeeListFilter filter, CallStatItem last, int count) {
        List<CallStatItem> items = new ArrayList<>();
        String json = prefs().getString(KEY_LOOK_CACHE);
        LookCache cache = json == null ? null : GSON.fromJson(json, LookCache.class);
        if (cache == null || !GSON.toJson(filter).equals(cache.filter)) {
            return items;
        }
        int from = last == null ? 0 : cache.items.indexOf(find(cache.items, last)) + 1;
        if (last != null && from == 0) {
            return items;
        }
        for (int i = from; i < cache.items.size() && items.size() < count; i++) {
            items.add(cache.items.get(i));
        }
        return items;
    }

    /**
     * Asks the server for a page of the look list (after last, at most count rows); a first page
     * that differs from the rows the cache gave (local) replaces them in the cache. Waits for the
     * answer, so it must not run on the main thread.
     */
    public static ResultCallback.CallbackResult<List<CallStatItem>> queryNetwork(CsCanSeeListFilter filter, List<CallStatItem> local, CallStatItem last, int count) {
        Map<String, Object> request = new HashMap<>();
        request.put("filter", filter);
        request.put("last", last == null || last.contact == null ? null : last.contact.serverId);
        request.put("count", count);
        ResultCallback.CallbackResult<List<CallStatItem>> result = JsonCall.callInto(new ResultCallback.CallbackResult<List<CallStatItem>>(),
                CallStatCommands.MODULE, CallStatCommands.LOOK_LIST, request, new TypeToken<List<CallStatItem>>() {
                }.getType());
        if (!result.isError && last == null && result.data != null && !GSON.toJson(result.data).equals(GSON.toJson(local))) {
            LookCache cache = new LookCache();
            cache.filter = GSON.toJson(filter);
            cache.items = result.data;
            prefs().putString(KEY_LOOK_CACHE, GSON.toJson(cache));
        }
        return result;
    }

    /**
     * Asks the server for a page of the caller's own statistics, a row a day, older than last (at
     * most count rows). Waits for the answer.
     */
    public static ResultCallback.CallbackResult<List<CallStatItem>> queryMyList(CsMyListFilter filter, CallStatItem last, int count) {
        Map<String, Object> request = new HashMap<>();
        request.put("filter", filter);
        request.put("before", last == null ? null : last.time);
        request.put("count", count);
        return JsonCall.callInto(new ResultCallback.CallbackResult<List<CallStatItem>>(), CallStatCommands.MODULE,
                CallStatCommands.MY_LIST, request, new TypeToken<List<CallStatItem>>() {
                }.getType());
    }

    /** Whose statistics the caller may look at (data: CustomerService.MyLookResult). */
    public static void fetchMyLookContact(ResultCallback callback) {
        JsonCall.callAsync(CallStatCommands.MODULE, CallStatCommands.MY_LOOK, null, CustomerService.MyLookResult.class, callback);
    }

    /** The caller's look permission (data: CustomerService.LookPermission). */
    public static void queryLookPermission(ResultCallback callback) {
        JsonCall.callAsync(CallStatCommands.MODULE, CallStatCommands.LOOK_PERMISSION, null, CustomerService.LookPermission.class, callback);
    }

    private static Map<String, Object> members(String kind, List<Long> pids, List<Long> gids) {
        Map<String, Object> request = new HashMap<>();
        request.put("kind", kind);
        request.put("pids", pids);
        request.put("gids", gids);
        return request;
    }

    private static CallStatItem find(List<CallStatItem> items, CallStatItem item) {
        for (CallStatItem candidate : items) {
            if (candidate.contact != null && item.contact != null && candidate.contact.serverId == item.contact.serverId) {
                return candidate;
            }
        }
        return null;
    }

    private static void post(final ResultCallback callback, final ResultCallback.CallbackResult<?> result) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.callback(result);
                }
            }
        });
    }

    /** The look list rows the cache holds, and the filter (as JSON) they were fetched with. */
    private static class LookCache {
        String filter;
        List<CallStatItem> items;
    }
}
