package com.garsadex.pocket.appservice.callservice;

import android.content.Context;
import android.content.Intent;

import com.garsadex.pocket.appservice.ListUtils;
import com.garsadex.pocket.appservice.StateCode;
import com.garsadex.pocket.callrecord.pojo.CallRecordInfo;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.protobuf.phonesale.PB_CloudPhoneAXBCallPush;
import com.garsadex.pocket.protobuf.phonesale.PB_CrdDialPush;

import java.util.List;

/**
 * Used when the app service is unavailable. Most methods do nothing, and the getters return "" or
 * null. Callers must therefore handle a null list or Intent and callbacks that never arrive.
 */
public class PhoneCallServiceStub implements PhoneCallService{
    @Override
    public void refresh() {

    }

    @Override
    public void release() {

    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public void updateState(StateCode stateCode, boolean setPollState) {

    }

    @Override
    public void onAppStart(Context context) {

    }

    @Override
    public void stopRecording() {

    }

    @Override
    public String getServiceTag() {
        return "";
    }

    @Override
    public void applyConfig(ListUtils utils, boolean deleteAfterRecord) {

    }

    @Override
    public void init() {

    }

    @Override
    public String getDisplayName(Context context) {
        return "";
    }

    @Override
    public List<CallRecordInfo> getCallRecords() {
        // Returns null rather than an empty list, so callers must check for null before iterating.
        return null;
    }

    @Override
    public void dialAxb(final String uid, final long shopid, final int businessType, final int resourceType, final String mobile, final String devices, final int axbType, ResultCallback caller) {

    }

    @Override
    public void cancelCall() {

    }

    @Override
    public void handleDialPush(PB_CrdDialPush result) {

    }

    @Override
    public void handleAxbCallPush(PB_CloudPhoneAXBCallPush result) {

    }

    @Override
    public void queryRecord(long destServerId, String destServerPath, int recordType, ResultCallback caller) {

    }

    @Override
    public List<String> getRecordPaths(Context context) {
        return null;
    }

    @Override
    public Intent createIntent(Context context) {
        return null;
    }

    @Override
    public void startRecording(Context context, String number, long destServerId, int phonecallType, ResultCallback caller) {
        // Fails at once with "appservice unavailable" so a caller waiting on the recording result
        // is not left waiting.
        if (caller != null) {
            ResultCallback.CallbackResult resultCallback = new ResultCallback.CallbackResult<>();
            resultCallback.failed = true;
            resultCallback.message = "appservice unavailable";
            caller.callback(resultCallback);
        }
    }

    /**
     * Like syncRecord and queryRecord, this never invokes caller.
     */
    @Override
    public void uploadRecord(String path, ResultCallback caller) {

    }

    @Override
    public void syncRecord(long destServerId, String number, long beginDate, int pcType, ResultCallback caller) {

    }

    @Override
    public void deleteRecord(long destServerId, long beginTime, long endTime, ResultCallback caller) {
        // Reports completion with a null result, unlike the failure objects sent elsewhere, so the
        // callback must accept null.
        if (caller != null) caller.callback(null);
    }

    @Override
    public void checkPermission(Context context, ResultCallback caller) {
        if (caller != null) {
            ResultCallback.CallbackResult resultCallback = new ResultCallback.CallbackResult<>();
            resultCallback.failed = true;
            resultCallback.message = "appservice unavailable";
            caller.callback(resultCallback);
        }
    }

    @Override
    public void handleFloatLogicOnStartCall() {

    }

    @Override
    public void handleFloatLogicOnStopCall() {

    }

    @Override
    public void showNotification(Context context, String message) {

    }
}
