package com.garsadex.pocket.callstat.service;

import com.garsadex.pocket.callstat.pojo.BlackListConfig;
import com.garsadex.pocket.callstat.pojo.CallStatSyncInfo;
import com.garsadex.pocket.callstat.pojo.WelcomeInfo;
import com.garsadex.pocket.common.callback.CallStatCallback;
import com.garsadex.pocket.common.callback.CallbackUtils;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.service.request.ErrorHandler;
import com.garsadex.pocket.common.service.request.RequestBuilder;
import com.garsadex.pocket.protobuf.phonesale.PB_PhoneGetWelcomeReq;
import com.garsadex.pocket.protobuf.phonesale.PB_PhoneGetWelcomeRsp;
import com.garsadex.pocket.protobuf.phonesale.PB_PhoneSetBlackCfgReq;
import com.garsadex.pocket.protobuf.phonesale.PB_PhoneSetBlackCfgRsp;

import java.util.Collections;

/**
 * What the module hands other modules about the caller: sync info, current id, welcome info and
 * whether call statistics may be opened.
 */
public class CallStatHelper {

    /** The id calls are currently counted under, or null while no configuration was loaded. */
    public static Long getCallStatId() {
        String id = CallStatService.prefs().getString(CallStatService.KEY_CURRENT_ID);
        return id == null ? null : Long.valueOf(id);
    }

    /** Fetches the sync info and reports it (data: CallStatSyncInfo) to callback once. */
    public static void registerCallback(CallStatCallback callback) {
        callback.showLoading();
        CallStatService.requestSyncInfo(callback);
    }

    public static CallStatSyncInfo getSyncInfo() {
        return CallStatService.getSyncInfo();
    }

    /**
     * Turns the black list on for the whole company (group 1) or off (nobody).
     */
    public static void updateBlackListSwitch(boolean on, ResultCallback callback) {
        PB_PhoneSetBlackCfgReq req = new PB_PhoneSetBlackCfgReq();
        req.cfg = BlackListConfig.toProto(null, on ? Collections.singletonList(1L) : null);
        new RequestBuilder<>("PB_PhoneSetBlackCfgReq").setRequest(req)
                .setCommand(CallStatCommands.MODULE, CallStatCommands.SET_BLACK_CFG, PB_PhoneSetBlackCfgRsp.class)
                .execute(callback);
    }

    /** Fetches the sync info again, stores it and reports it to callback. */
    public static void refreshStatus(ResultCallback callback) {
        CallStatService.requestSyncInfo(callback);
    }

    /**
     * Fetches the welcome info (data: WelcomeInfo, null when the server has none) and stores it.
     */
    public static void fetchWelcome(ResultCallback callback) {
        new RequestBuilder<>("PB_PhoneGetWelcomeReq").setRequest(new PB_PhoneGetWelcomeReq())
                .setCommand(CallStatCommands.MODULE, CallStatCommands.GET_WELCOME, PB_PhoneGetWelcomeRsp.class)
                .onError(new ErrorHandler<PB_PhoneGetWelcomeRsp>() {
                    @Override
                    public void handle(Integer errorCode, String errorMsg, PB_PhoneGetWelcomeRsp response, ResultCallback chainCallback) {
                        ResultCallback.CallbackResult<CallStatSyncInfo> result = new ResultCallback.CallbackResult<>();
                        result.fail(errorCode, errorMsg);
                        CallStatService.setWelcomeSyncResult(result);
                        CallbackUtils.errorCallback(chainCallback, errorCode, errorMsg);
                    }
                })
                .onSuccess(new RequestBuilder.ResponseHandler<PB_PhoneGetWelcomeRsp>() {
                    @Override
                    public Object handle(PB_PhoneGetWelcomeRsp response, Object ignored, ResultCallback chainCallback) {
                        WelcomeInfo info = WelcomeInfo.fromResponse(response);
                        CallStatService.saveWelcomeInfo(info);
                        ResultCallback.CallbackResult<CallStatSyncInfo> result = new ResultCallback.CallbackResult<>();
                        result.succeed(CallStatService.getSyncInfo());
                        CallStatService.setWelcomeSyncResult(result);
                        CallbackUtils.successCallback(chainCallback, info);
                        return null;
                    }
                }).execute(callback);
    }

    /**
     * Whether the caller may open call statistics: a member, or the one who configures it (the
     * server shows them the configuration). False while no sync info was fetched.
     */
    public static boolean hasPermission() {
        CallStatSyncInfo info = CallStatService.getSyncInfo();
        return info != null && (info.isMember || info.showConfig);
    }
}
