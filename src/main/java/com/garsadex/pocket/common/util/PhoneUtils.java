/*
 * Routes an outbound call to a customer either to plain dialing or to the cloud-phone flow,
 * records the call, and may open the follow-record page. callPhoneWithHandlers is the entry point:
 * it registers a call-stat callback and, on the UI thread, offers the cloud-phone choice only when
 * the result marks the user as a cloud-phone member, using a saved mode or a mode dialog before
 * callByCallMode dispatches. Each dialing path runs a risk check first, and a failed check shows a
 * toast and fires the finish listener. saveCustomCall allocates a talk id (or uses 0) and stores
 * the call, and that id reaches the follow-record page and any TkIdCallPhoneCallback listener.
 * Several callbacks re-check that the activity is not finishing or destroyed before touching UI.
 */
package com.garsadex.pocket.common.util;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import com.garsadex.pocket.AppResources;
import com.garsadex.pocket.BaseMoaApplication;
import com.garsadex.pocket.app.activity.CustomerDialFloatingViewManager;
import com.garsadex.pocket.appservice.CustomCallService;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.callstat.guard.CallGuard;
import com.garsadex.pocket.callstat.pojo.CallStatSyncInfo;
import com.garsadex.pocket.callstat.service.CallStatServiceHub;
import com.garsadex.pocket.callstat.service.CallStatSummary;
import com.garsadex.pocket.common.UIErrorHandleUtil;
import com.garsadex.pocket.common.callback.CallStatCallback;
import com.garsadex.pocket.common.callback.CallbackUtils;
import com.garsadex.pocket.common.callback.CallbackWrapper;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.callback.ResultCallback.CallbackResult;
import com.garsadex.pocket.common.constants.CommandIds;
import com.garsadex.pocket.common.constants.ErrorCodes;
import com.garsadex.pocket.common.service.request.ErrorHandler;
import com.garsadex.pocket.common.service.request.RequestBuilder;
import com.garsadex.pocket.customer.pojo.CallModeSetting;
import com.garsadex.pocket.customer.pojo.FollowRecordSetting;
import com.garsadex.pocket.customer.service.CustmService;
import com.garsadex.pocket.customer.util.CustmCallState;
import com.garsadex.pocket.customer.wedget.ChoseCallModeDialog;
import com.garsadex.pocket.lifecycle.ActivityStateListener;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.protobuf.legwork.PB_LwAllocCustalkIdReq;
import com.garsadex.pocket.protobuf.legwork.PB_LwAllocCustalkIdRsp;
import com.garsadex.pocket.protobuf.phonesale.PB_CloudPhoneCallRsp;
import com.garsadex.pocket.protobuf.phonesale.PB_CloudPhoneGetOverageRsp;
import com.garsadex.pocket.rn.ReactNativeLauncher;
import com.garsadex.pocket.rn.ReactNativeParams;
import com.garsadex.pocket.utils.AndroidIntentUtils;
import com.garsadex.pocket.widget.toast.AppToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.moa.c_2;
import pub.devrel.easypermissions.moa.d_2;

public class PhoneUtils {

    /**
     * Produces the talk id passed on as a Long through resultCallback. A server request is made
     * only when CustmCallState is enabled or cloudPhone is true. Callers pass `listener instanceof
     * TkIdCallPhoneCallback` as cloudPhone, so such a listener forces allocation.
     */
    private static void allocCustalkId(boolean cloudPhone, final ResultCallback resultCallback) {
        // Short-circuits with a success result of 0 when neither condition holds. Callers treat 0
        // as "no talk id" rather than as an error.
        if (!CustmCallState.isEnabled() && !cloudPhone) {
            CallbackUtils.successCallback(resultCallback, 0L);
            return;
        }
        PB_LwAllocCustalkIdReq reqPb = new PB_LwAllocCustalkIdReq();
        // Command group 55 and LW_ALLOC_CUSTALK_ID pick the server handler. Errors are logged and
        // forwarded unchanged as an error result on the chain callback.
        new RequestBuilder<>("PB_LwAllocCustalkIdReq").setRequest(reqPb)
                .setCommand((short) 55, CommandIds.LW_ALLOC_CUSTALK_ID, PB_LwAllocCustalkIdRsp.class)
                .onError(new ErrorHandler<PB_LwAllocCustalkIdRsp>() {
                    @Override
                    public void handle(Integer errorCode, String errorMsg, PB_LwAllocCustalkIdRsp serviceResult, ResultCallback chainCallback) {
                        AppLog.log("PhoneUtils", "PB_LwAllocCustalkIdReq failed: errorCode " + errorCode + ", errMsg " + errorMsg);
                        CallbackUtils.errorCallback(chainCallback, errorCode, errorMsg);
                    }
                }).onSuccess(new RequestBuilder.ResponseHandler<PB_LwAllocCustalkIdRsp>() {
            @Override
            public Object handle(PB_LwAllocCustalkIdRsp cookist, Object resultT, ResultCallback chainCallback) {
                // A missing response or a null tkid field both fall back to 0. This means success
                // always delivers a long, which saveCustomCall relies on when it casts result.data
                // to Long.
                long tkId = 0L;
                if (cookist != null && cookist.tkid != null) {
                    tkId = cookist.tkid;
                }
                CallbackUtils.successCallback(chainCallback, tkId);
                return null;
            }
        }).execute(resultCallback);
    }

    /**
     * Picks the cloud-phone route from the synced summary. Without callout, the call goes through
     * SIP via callViaCloudPhone when a SIP config exists; otherwise the cloud-phone settings page
     * opens. With callout, the balance check in callWithCloudPhoneOverage runs. Both dialing
     * branches are gated by the same risk check.
     */
    private static void callWithCloudPhone(final BaseFragmentActivity activity, final String phone, final long custId,
                                           CallStatSyncInfo summary, final AndroidIntentUtils.OnCallListener callListener,
                                           final AndroidIntentUtils.OnFinishListener finishListener, final boolean showFollowRecord) {
        if (!summary.isUseCallout) {
            if (summary.hasSipConfig) {
                // The risk-check error path repeats the one in the callout branch below. A change
                // to the failure handling must be made in both places.
                AndroidIntentUtils.checkCallRisk(phone, activity, new ResultCallback() {
                    @Override
                    public <F> void callback(CallbackResult<F> result) {
                        if (result.isError) {
                            // Toast, finish listener and follow-record page run on the UI thread.
                            // When the instanceof test fails, only the finish listener is
                            // notified.
                            if (activity instanceof Activity) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppToast t = AppToast.makeText(activity, (String) result.data);
                                        t.applyStyle();
                                        t.setGravity(Gravity.CENTER, 0, 0);
                                        t.show();
                                        if (finishListener != null) {
                                            finishListener.onFinish(phone);
                                        }
                                        // result.extra counts as an emergency flag only when it is
                                        // a Boolean true. Any other value, including null, leaves
                                        // the follow-record page closed.
                                        Object obj = result.extra;
                                        boolean emergency = obj != null && obj instanceof Boolean && (Boolean) obj;
                                        if (emergency && isCloudPhoneEnabled()) {
                                            Log.i("PhoneUtils", "callWithCloudPhone: showFollowRecordPage");
                                            ReactNativeLauncher.openPage(activity, ReactNativeParams.MODULE_NAME, "FollowRecord", "Connect(FollowRecord_Create_FromCall)",
                                                    new ReactNativeParams.FollowRecordParams(custId, phone, "", 0L, showFollowRecord).toString());
                                        }
                                    }
                                });
                            } else {
                                if (finishListener != null) {
                                    finishListener.onFinish(phone);
                                }
                            }
                            return;
                        }

                        // Passes summary.isUseCallout, which is false on this branch, so
                        // callViaCloudPhone always takes its call-page branch from here.
                        callViaCloudPhone(activity, phone, custId, summary.isUseCallout, summary.isSameCustomer, summary.cloudphoneMode, callListener, showFollowRecord);
                    }
                });
            } else {
                // Without a SIP config the user is sent to the settings page. onCall still fires,
                // so callers treat the attempt as made even though no call was placed.
                ReactNativeLauncher.openPage(activity, ReactNativeParams.MODULE_NAME, "CloudPhone", "Connect(CloudPhone_NewSetting)", new ReactNativeParams.CloudPhoneSettingParams(summary.isUseCallout, summary.isCallout).toString());
                if (callListener != null) {
                    callListener.onCall(phone);
                }
            }
        } else {
            AndroidIntentUtils.checkCallRisk(phone, activity, new ResultCallback() {
                @Override
                public <F> void callback(CallbackResult<F> result) {
                    if (result.isError) {
                        if (activity instanceof Activity) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppToast t = AppToast.makeText(activity, (String) result.data);
                                    t.applyStyle();
                                    t.setGravity(Gravity.CENTER, 0, 0);
                                    t.show();
                                    if (finishListener != null) {
                                        finishListener.onFinish(phone);
                                    }
                                    Object obj = result.extra;
                                    boolean emergency = obj != null && obj instanceof Boolean && (Boolean) obj;
                                    if (emergency && isCloudPhoneEnabled()) {
                                        Log.i("PhoneUtils", "callWithCloudPhone: showFollowRecordPage");
                                        ReactNativeLauncher.openPage(activity, ReactNativeParams.MODULE_NAME, "FollowRecord", "Connect(FollowRecord_Create_FromCall)",
                                                new ReactNativeParams.FollowRecordParams(custId, phone, "", 0L, showFollowRecord).toString());
                                    }
                                }
                            });
                        } else {
                            if (finishListener != null) {
                                finishListener.onFinish(phone);
                            }
                        }
                        return;
                    }

                    // A passed risk check in callout mode moves on to the balance query before any
                    // call page opens.
                    callWithCloudPhoneOverage(activity, phone, custId, summary, callListener, showFollowRecord);
                }
            });
        }
    }

    /**
     * Loads the cloud-phone balance and only continues the call when it is positive. The callback
     * result data is treated as an overage response, and any other error goes to
     * UIErrorHandleUtil.
     */
    static void callWithCloudPhoneOverage(final BaseFragmentActivity activity, final String phone, final long custId,
                                          final CallStatSyncInfo summary, final AndroidIntentUtils.OnCallListener callListener, final boolean showFollowRecord) {
        CallStatServiceHub.loadBlackList(new ResultCallback() {
            @Override
            public <T> void callback(final CallbackResult<T> result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The check runs inside the UI runnable, so a screen closed while the
                        // request was in flight shows nothing.
                        if (activity.isFinishing() || activity.isActivityDestroyed()) {
                            return;
                        }
                        activity.dismissLoadingDialog();
                        if (!result.isError && result.data != null) {
                            PB_CloudPhoneGetOverageRsp rsp = (PB_CloudPhoneGetOverageRsp) result.data;
                            // A positive overage opens the follow-record page with tkId 0 when
                            // enabled, then picks the dialing style. For example, an overage of 0
                            // shows the no-balance dialog and calls no listener.
                            if (rsp.overage > 0L) {
                                if (isCloudPhoneEnabled()) {
                                    ReactNativeLauncher.openPage(activity, ReactNativeParams.MODULE_NAME, "FollowRecord", "Connect(FollowRecord_Create_FromCall)",
                                            new ReactNativeParams.FollowRecordParams(custId, phone, "", 0L, showFollowRecord).toString());
                                }
                                // Mode 5 combined with callout means the server calls the user
                                // back. That case goes through callWithCloudPhoneQuery instead of
                                // the in-app call page.
                                boolean cloudPhoneCallbackCall = summary.isUseCallout && summary.cloudphoneMode == 5;
                                if (cloudPhoneCallbackCall) {
                                    Log.i("PhoneUtils", "callWithCloudPhoneOverage: cloudPhoneCallbackCall");
                                    callWithCloudPhoneQuery(activity, phone, custId, callListener);
                                } else {
                                    ReactNativeLauncher.openCallPage(activity, ReactNativeParams.MODULE_NAME, "CloudPhone", "Connect(CloudPhone_OutCall)",
                                            new ReactNativeParams.CloudPhoneCallParams(phone, custId, summary.isUseCallout, summary.isSameCustomer).toString());
                                    if (callListener != null) {
                                        callListener.onCall(phone);
                                    }
                                }
                            } else {
                                activity.showConfirmButtonDialog(activity.getResources().getString(AppResources.cloud_phone_no_overage), null);
                            }
                        } else {
                            new UIErrorHandleUtil().handleErrorCode(activity, result.errorCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * Convenience entry with no listeners. With no cancel listener, showFollowRecord ends up
     * false.
     */
    public static void callPhone(BaseFragmentActivity activity, String phone, long custmId) {
        callPhoneWithCallback(activity, phone, custmId, null);
    }

    public static void callPhoneWithCallback(BaseFragmentActivity activity, String phone, long custmId, AndroidIntentUtils.OnCallListener callback) {
        callPhoneWithHandlers(activity, phone, custmId, callback, null, null);
    }

    /**
     * cancelCallback does two jobs. It gets the mode-dialog cancel, and its presence alone sets
     * showFollowRecord for every later follow-record page.
     */
    public static void callPhoneWithHandlers(final BaseFragmentActivity activity, final String phone, final long custmId,
                                             final AndroidIntentUtils.OnCallListener callback,
                                             final AndroidIntentUtils.OnCancelListener cancelCallback, final AndroidIntentUtils.OnFinishListener finishCallback) {
        // The actual routing happens inside this call-stat callback. Nothing is dialed until the
        // hub delivers a result, and a closed activity drops the request silently.
        CallStatServiceHub.registerCallback(new CallStatCallback() {
            @Override
            public <O> void callback(final CallbackResult<O> result) {
                if (activity.isFinishing() || activity.isActivityDestroyed()) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final CallStatSyncInfo summary = (CallStatSyncInfo) result.data;
                        final boolean showFollowRecord = cancelCallback != null;
                        // An error result, a null summary or a non-member all fall through to
                        // directCall. Only members reach the saved mode or the mode dialog.
                        if (!result.isError && summary != null && summary.isCloudPhoneMember) {
                            CallModeSetting info = CustmService.getCallModeSetting();

                            Log.i("PhoneUtils", "run: " + info);

                            // A saved mode other than 1 or 2, or no setting at all, falls through
                            // to the mode dialog below.
                            if (info != null) {
                                Log.i("PhoneUtils", "run: " + info.mode);

                                // saved mode 1 dials by mobile, mode 2 uses the cloud phone
                                if (info.mode == 1) {
                                    callByCallMode(1, activity, phone, custmId, summary, callback, finishCallback, cancelCallback);
                                    return;
                                } else if (info.mode == 2) {
                                    callByCallMode(0, activity, phone, custmId, summary, callback, finishCallback, cancelCallback);
                                    return;
                                }
                            }

                            // no saved mode: let the user choose
                            new ChoseCallModeDialog(activity, new ChoseCallModeDialog.OnCallModeSelectedListener() {
                                @Override
                                public void onCallModeSelected(int defValue, String phoneNum) {
                                    callByCallMode(defValue, activity, phone, custmId, summary, callback, finishCallback, cancelCallback);
                                }

                                @Override
                                public void onCancel() {
                                    if (cancelCallback != null) {
                                        cancelCallback.onCancel();
                                    }
                                }
                            }).show();
                        } else {
                            // Non-cloud users skip the mode choice and dial directly, keeping the
                            // same listeners.
                            directCall(activity, phone, custmId, callback, finishCallback, showFollowRecord);
                        }
                    }
                });
            }

            @Override
            public void showLoading() {

            }
        });
    }

    /**
     * Asks the server to place a callback call. A loading dialog is shown before the request and
     * dismissed on the UI thread once it returns.
     */
    static void callWithCloudPhoneQuery(final BaseFragmentActivity activity, final String phone, final long custId, final AndroidIntentUtils.OnCallListener callListener) {
        activity.showLoadingDialog("");
        CallStatServiceHub.queryCallStat(phone, custId, new ResultCallback() {
            @Override
            public <T> void callback(final CallbackResult<T> result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isFinishing() || activity.isActivityDestroyed()) {
                            return;
                        }
                        activity.dismissLoadingDialog();

                        // On success the user is told to wait for the incoming call and onCall
                        // fires. No local dial happens on this path.
                        if (!result.isError) {
                            activity.showToast("正在回拨，请注意接听电话");
                            if (callListener != null) {
                                callListener.onCall(phone);
                            }
                        } else {
                            // Prefers a readable message from getCallErrorMessage. When that
                            // returns null or empty, the generic error-code handling is used.
                            String msg = getCallErrorMessage(result);
                            if (!TextUtils.isEmpty(msg)) {
                                activity.showToast(msg);
                            } else {
                                new UIErrorHandleUtil().handleErrorCode(activity, result.errorCode);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Cloud-phone call over SIP. The call is stored with callType 2 before anything opens, so the
     * follow-record page and the listener receive the allocated talk id.
     */
    static void callViaCloudPhone(final BaseFragmentActivity activity, final String phone, final long custId,
                                  final boolean isCloudPhoneCallbackCall, final boolean isSameCustomer,
                                  final int mode, final AndroidIntentUtils.OnCallListener listener, final boolean showFollowRecord) {
        saveCustomCall(activity, phone, custId, 2, listener instanceof TkIdCallPhoneCallback, new ResultCallback() {
            @Override
            public <T> void callback(CallbackResult<T> result) {
                if (activity.isFinishing() || activity.isActivityDestroyed()) {
                    return;
                }
                // Anything other than a Long in the result leaves tkId at 0.
                long tkId = 0L;
                if (result.data != null && result.data instanceof Long) {
                    tkId = (Long) result.data;
                }

                if (isCloudPhoneEnabled()) {
                    ReactNativeLauncher.openPage(activity, ReactNativeParams.MODULE_NAME, "FollowRecord", "Connect(FollowRecord_Create_FromCall)",
                            new ReactNativeParams.FollowRecordParams(custId, phone, "", tkId, showFollowRecord).toString());
                }

                // The talk id is set before onCall or the callback query runs, so the listener can
                // read it with getTkId.
                if (listener instanceof TkIdCallPhoneCallback) {
                    ((TkIdCallPhoneCallback) listener).setTkId(tkId);
                }

                // The same mode-5 callback rule as callWithCloudPhoneOverage applies. Any other
                // mode opens the in-app call page and then fires onCall.
                if (isCloudPhoneCallbackCall && mode == 5) {
                    Log.i("PhoneUtils", "cloudPhoneSipCall: cloudPhoneCallbackCall");
                    callWithCloudPhoneQuery(activity, phone, custId, listener);
                } else {
                    ReactNativeLauncher.openCallPage(activity, ReactNativeParams.MODULE_NAME, "CloudPhone", "Connect(CloudPhone_OutCall)",
                            new ReactNativeParams.CloudPhoneCallParams(phone, custId, isCloudPhoneCallbackCall, isSameCustomer).toString());
                    if (listener != null) {
                        listener.onCall(phone);
                    }
                }
            }
        });
    }

    /**
     * Dials through the device phone after several gates pass in order: the summary forceCheck,
     * CallGuard, the CALL_PHONE permission callback, the risk check, and saveCustomCall with
     * callType 1.
     */
    static void directCall(final BaseFragmentActivity activity, final String phone, final long custId,
                           final AndroidIntentUtils.OnCallListener callback, final AndroidIntentUtils.OnFinishListener finishCallback, final boolean showFollowRecord) {
        // A null summary skips this gate. A non-null summary whose forceCheck returns false stops
        // the call with no listener notified.
        CallStatSummary summary = CallStatServiceHub.getSummary();
        if (summary != null && !summary.forceCheck(activity)) {
            return;
        }
        if (CallGuard.intercept(activity)) {
            return;
        }

        // hasPermission continues the flow without reading isAllGranted. noPermission only logs,
        // so no listener is told the call failed.
        c_2.j().b(activity, Arrays.asList(Manifest.permission.CALL_PHONE), new d_2() {
            @Override
            public void hasPermission(List<String> permissions, boolean isAllGranted) {
                AndroidIntentUtils.checkCallRisk(phone, activity, new ResultCallback() {
                    @Override
                    public <F> void callback(final CallbackResult<F> result) {
                        if (activity.isFinishing() || activity.isActivityDestroyed()) {
                            return;
                        }
                        // A failed check hands the emergency flag to showRiskToast as the flag
                        // that opens the follow-record page. showFollowRecord is passed along as
                        // that page's own parameter.
                        if (result.isError) {
                            AppLog.log("PhoneUtils", "directCall: risk check failed, phone=" + phone + ", custmId=" + custId + ", msg=" + result.data + ", showFollowRecord=" + result.extra + ", skipped saveCustomCall");
                            Object obj = result.extra;
                            boolean emergency = obj != null && obj instanceof Boolean && (Boolean) obj;
                            showRiskToast(activity, phone, custId, showFollowRecord, finishCallback, (String) result.data, emergency);
                            return;
                        }
                        AppLog.log("PhoneUtils", "directCall: risk check passed, phone=" + phone + ", custmId=" + custId + ", proceed saveCustomCall");
                        // callType 1 marks a direct-dial record. A TkIdCallPhoneCallback listener
                        // forces a talk-id allocation even when CustmCallState is disabled.
                        saveCustomCall(activity, phone, custId, 1, callback instanceof TkIdCallPhoneCallback, new ResultCallback() {
                            @Override
                            public <T> void callback(CallbackResult<T> result) {
                                if (activity.isFinishing() || activity.isActivityDestroyed()) {
                                    return;
                                }
                                // Activates the floating customer-dial view only when call
                                // tracking is enabled.
                                if (CustmCallState.isEnabled()) {
                                    CustomerDialFloatingViewManager.getInstance().setActive(true);
                                }
                                long tkId = 0L;
                                if (result.data != null && result.data instanceof Long) {
                                    tkId = (Long) result.data;
                                }
                                // Before the dial, the follow-record page opens and existing
                                // activity listeners are replaced. The new listener sets the
                                // return flag on every activity resume, which covers coming back
                                // from the dialer.
                                if (isCloudPhoneEnabled()) {
                                    ReactNativeLauncher.openPage(activity, ReactNativeParams.MODULE_NAME, "FollowRecord", "Connect(FollowRecord_Create_FromCall)",
                                            new ReactNativeParams.FollowRecordParams(custId, phone, "", tkId, showFollowRecord).toString());
                                    BaseMoaApplication.getInstance().clearActivityListeners();
                                    BaseMoaApplication.getInstance().addActivityListener(new ActivityStateListener() {
                                        @Override
                                        public void onActivityResumed(Activity target) {
                                            CustmCallState.setReturnFlag(true);
                                        }

                                        @Override
                                        public void onActivityCreated(Activity target) {

                                        }

                                        @Override
                                        public void onActivityPaused(Activity target) {
                                        }
                                    });
                                }

                                // The talk id is stored before dialWithCallback receives the
                                // listener, so its onCall can already read it.
                                if (callback instanceof TkIdCallPhoneCallback) {
                                    ((TkIdCallPhoneCallback) callback).setTkId(tkId);
                                }

                                // A null callback uses the plain dial helper. Otherwise the
                                // listener is handed to the dialing helper.
                                if (callback != null) {
                                    AndroidIntentUtils.dialWithCallback(activity, phone, callback);
                                } else {
                                    AndroidIntentUtils.dial(activity, phone);
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void noPermission() {
                AppLog.log("PhoneUtils", "directCall: no permission, call failed.");
            }
        });
    }

    /**
     * Builds the message in order of precedence: the result's errorMsg, then errmsg from a
     * PB_CloudPhoneCallRsp payload, then a fixed text for each known error code. Null means no
     * readable message, and callers fall back to UIErrorHandleUtil.
     */
    static String getCallErrorMessage(CallbackResult<?> rs) {
        if (rs == null) {
            return null;
        } else if (!TextUtils.isEmpty(rs.errorMsg)) {
            return rs.errorMsg;
        } else {
            // This is reached only when errorMsg is empty. A payload of any other type skips
            // straight to the error-code table.
            if (rs.data instanceof PB_CloudPhoneCallRsp) {
                PB_CloudPhoneCallRsp cr = (PB_CloudPhoneCallRsp) rs.data;
                if (!TextUtils.isEmpty(cr.errmsg)) {
                    return cr.errmsg;
                }
            }

            // For example, an empty errorMsg, a payload that is not a call response and errorCode
            // DIAL_TOO_FAST return the retry-later text. An unlisted code returns null.
            int errorCode = rs.errorCode;
            if (errorCode == ErrorCodes.DIAL_FAILED) {
                return "拨号失败";
            } else if (errorCode == ErrorCodes.CALLOUT_FORBIDDEN) {
                return "禁止外呼，请绑定移动号码外呼";
            } else if (errorCode == ErrorCodes.CALLEE_SAME_AS_BOUND) {
                return "被叫号码与绑定号码相同";
            } else if (errorCode == ErrorCodes.CALLEE_INCOMING_RESTRICTED) {
                return "被叫号码被限制呼入";
            } else if (errorCode == ErrorCodes.CALLEE_CALL_LIMIT_EXCEEDED) {
                return "被叫号码已超过呼叫次数限制";
            } else if (errorCode == ErrorCodes.DIAL_TOO_FAST) {
                return "拨号太快，请稍等几秒后重试";
            } else if (errorCode == ErrorCodes.CALLOUT_FORBIDDEN_PERIOD) {
                return "禁止外呼时段";
            } else if (errorCode == ErrorCodes.BOUND_NUMBER_DELETED) {
                return "绑定号码已删除，请联系管理员";
            } else {
                return null;
            }
        }
    }

    /**
     * Accepts exactly 11 digits with a leading 1, because matches tests the whole string. An
     * 11-digit string starting with 1 passes, while one with a "+" or country prefix, a space, or
     * ten digits fails, and null returns false.
     */
    public static boolean isMobileNumber(String text) {
        return text != null && text.matches("1[0-9]{10}");
    }

    /**
     * The last parameter, not reportFollowRecord, decides whether the follow-record page opens.
     * reportFollowRecord is only forwarded into the page parameters.
     */
    static void showRiskToast(final BaseFragmentActivity activity, final String phone, final long custId, final boolean reportFollowRecord, final AndroidIntentUtils.OnFinishListener callback, final String message, final boolean showFollowRecord) {
        // Without the UI-thread branch the toast is skipped and only the finish listener fires.
        if (activity instanceof Activity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppToast t = AppToast.makeText(activity, message);
                    t.applyStyle();
                    t.setGravity(Gravity.CENTER, 0, 0);
                    t.show();
                    if (callback != null) {
                        callback.onFinish(phone);
                    }
                    // The page also needs isCloudPhoneEnabled, so an emergency result alone does
                    // not open it.
                    if (showFollowRecord && isCloudPhoneEnabled()) {
                        AppLog.log("PhoneUtils", "directCall: showFollowRecordPage on risk failed");
                        ReactNativeLauncher.openPage(activity, ReactNativeParams.MODULE_NAME, "FollowRecord", "Connect(FollowRecord_Create_FromCall)",
                                new ReactNativeParams.FollowRecordParams(custId, phone, "", 0L, reportFollowRecord).toString());
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onFinish(phone);
            }
        }
    }

    /**
     * Mode 0 is the cloud phone and mode 1 is the device dialer. Any other value does nothing and
     * calls no listener. Callers map the saved setting 2 to mode 0.
     */
    static void callByCallMode(int mode, final BaseFragmentActivity activity, final String phone, final long custId, final CallStatSyncInfo summary,
                               final AndroidIntentUtils.OnCallListener callback, final AndroidIntentUtils.OnFinishListener finishCallback, final AndroidIntentUtils.OnCancelListener cancelCallback) {
        // The cloud path asks for RECORD_AUDIO first. Without the permission, noPermission does
        // nothing and the call silently stops.
        if (mode == 0) { //云总机
            c_2.j().b(activity, Collections.singletonList(Manifest.permission.RECORD_AUDIO), new d_2() {
                @Override
                public void hasPermission(List<String> permissions, boolean isAllGranted) {
                    callWithCloudPhone(activity, phone, custId, summary, callback, finishCallback, cancelCallback != null);
                }

                @Override
                public void noPermission() {

                }
            });
        } else if (mode == 1) { //手机拨打
            // A non-null cancel listener turns on the follow-record flag for both modes, matching
            // callPhoneWithHandlers.
            directCall(activity, phone, custId, callback, finishCallback, cancelCallback != null);
        }
    }

    /**
     * 保存电话
     */
    static void saveCustomCall(final BaseFragmentActivity activity, final String mobileNo, final long custId, final int callType, boolean cloudPhone, final ResultCallback resultCallback) {
        // Allocates the talk id first, then stores the call record with it. resultCallback then
        // always receives that id on the UI thread, whatever the save returns.
        allocCustalkId(cloudPhone, new ResultCallback() {
            @Override
            public <T> void callback(final CallbackResult<T> result) {
                // On an allocation error only the message is shown. resultCallback is never
                // invoked, so the dial that depends on it does not go ahead.
                if (!result.isError) {
                    // The cast is sound because allocCustalkId always reports success with a long,
                    // which is 0 when none was allocated.
                    final long tkId = (Long) result.data;
                    CustomCallService.save(custId, mobileNo, tkId, callType, new CallbackWrapper(new ResultCallback() {
                        @Override
                        public <U> void callback(CallbackResult<U> result) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CallbackUtils.successCallback(resultCallback, tkId);
                                }
                            });
                        }
                    }));
                } else {
                    new UIErrorHandleUtil().showErrorMessage(activity, result.errorMsg);
                }
            }
        });
    }

    /**
     * True only when CustmCallState is enabled and the follow-record setting is absent or enabled.
     * For example, a null setting with tracking enabled gives true, while a setting with enabled
     * false gives false.
     */
    static boolean isCloudPhoneEnabled() {
        FollowRecordSetting info = CustmService.getFollowRecordSetting();
        boolean viaCompanyPhone = info == null || info.enabled;
        return CustmCallState.isEnabled() && viaCompanyPhone;
    }

    /**
     * Listener that carries the talk id. The flows call setTkId before onCall, so an
     * implementation can read getTkId when the call starts. Passing one also forces talk-id
     * allocation in saveCustomCall.
     */
    public abstract static class TkIdCallPhoneCallback implements AndroidIntentUtils.OnCallListener {
        private AndroidIntentUtils.OnCallListener callback;

        /**
         * Stays 0 until a flow sets it, and 0 also means no id was allocated.
         */
        private long tkId;

        public long getTkId() {
            return tkId;
        }

        public void setTkId(long tkId) {
            this.tkId = tkId;
        }

        public void setCallback(AndroidIntentUtils.OnCallListener callback) {
            this.callback = callback;
        }
    }
}
