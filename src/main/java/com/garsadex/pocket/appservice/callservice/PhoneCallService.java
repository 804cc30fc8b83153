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
 * Backend for calls and call recording. Implementations need not answer every callback:
 * PhoneCallServiceStub invokes the caller only in startRecording, deleteRecord and
 * checkPermission.
 */
public interface PhoneCallService {

    void refresh();
    void release();
    void setEnabled(boolean enabled);
    void setDebug(boolean debug);
    void updateState(StateCode stateCode, boolean setPollState);

    void onAppStart(Context context);
    void stopRecording();
    String getServiceTag();
    void applyConfig(ListUtils utils, boolean deleteAfterRecord);
    void init();

    String getDisplayName(Context context);
    List<CallRecordInfo> getCallRecords();

    void dialAxb(final String uid, final long shopid, final int businessType, final int resourceType, final String mobile, final String devices, final int axbType, ResultCallback caller);
    void cancelCall();

    void handleDialPush(PB_CrdDialPush result);
    void handleAxbCallPush(PB_CloudPhoneAXBCallPush result);
    void queryRecord(long destServerId, String destServerPath, int recordType, ResultCallback caller);
    List<String> getRecordPaths(Context context);

    Intent createIntent(Context context);

    void startRecording(Context context, String number, long destServerId, int phonecallType, ResultCallback caller);
    void uploadRecord(String path, ResultCallback caller);
    void syncRecord(long destServerId, String number, long beginDate, int pcType, ResultCallback caller);
    void deleteRecord(long destServerId, long beginTime, long endTime, ResultCallback caller);
    void checkPermission(Context context, ResultCallback caller);

    void handleFloatLogicOnStartCall();
    void handleFloatLogicOnStopCall();
    void showNotification(Context context, String message);
}
