/*
 * Receives callbacks from the Baidu push SDK and passes bind results and pass-through messages on
 * to the app's push code. A bind result first tells LockPushManager that the callback arrived,
 * then either reports success and binds a BAIDU-type PushParams built from the returned ids, or
 * reports failure, clears the binding and stops the LOCK_PUSH app service. Pass-through messages
 * go to PushMessageHandler, notification and unbind callbacks are only logged, and tag callbacks
 * do nothing.
 */
package com.garsadex.pocket.moapush.service;

import android.content.Context;
import android.text.TextUtils;

import com.garsadex.pocket.appservice.AppServiceManager;
import com.garsadex.pocket.appservice.AppServiceType;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.login.LoginHelper;

import java.util.List;

public class PushMessageReceiver extends com.baidu.android.pushservice.PushMessageReceiver {
    /**
     * Set from the broadcast context on each bind result, and used for the push-state update on
     * one failure code.
     */
    Context appContext;

    /**
     * 百度推送绑定结果的回调。
     *
     * @param context
     *            BroadcastReceiver的执行Context
     * @param errorCode
     *            绑定接口返回值，0 - 成功
     * @param appid
     *            应用id
     * @param userId
     *            应用user id
     * @param channelId
     *            应用channel id
     * @param requestId
     *            向服务端发起的请求id
     */
    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        AppLog.log("lock_push", "[onBind]百度推送注册结果，" + " errorCode=" + errorCode + " appid=" + appid + " userId=" + userId + " channelId=" + channelId + " requestId=" + requestId);

        // Called for every bind result, before the success or failure branch runs.
        LockPushManager.getInstance().onBindCallback();

        appContext = context;

        // Success needs error code 0 and all three ids non-empty; a zero code with an empty
        // channelId still takes the failure branch.
        if (errorCode == 0 && !TextUtils.isEmpty(appid) && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(channelId)) {
            LockPushManager.getInstance().onBindSuccess();
            AppLog.log("lock_push", "appid: " + appid + "; userid: " + userId + "; channelid: " + channelId);

            // The constructor takes (appid, channelId, userId), which is a different order from
            // this callback's parameters.
            LockPushManager.PushParams params = new LockPushManager.PushParams(appid, channelId, userId);
            params.pushType = PushType.BAIDU;

            AppLog.log("lock_push", "开始绑定");
            LockPushManager.getInstance().bind(params);

        } else {
            LockPushManager.getInstance().onBindFailed();
            AppLog.log("lock_push", "注册失败, 错误码: " + errorCode);

            // On any failure the stored binding is cleared before the service is stopped.
            LockPushManager.getInstance().clearBinding();

            // Only for error code 30607 is the stored push state also set to false through
            // LoginHelper; other failure codes leave it unchanged.
            if (errorCode == 30607) {
                LoginHelper.updatePushState(appContext, false);
            }
            // The LOCK_PUSH service is stopped after every failed bind.
            AppServiceManager.stopService(AppServiceType.LOCK_PUSH);
        }


    }

    /**
     * 接收透传消息的函数。
     *
     * @param context
     *            上下文
     * @param message
     *            推送的消息
     * @param customContentString
     *            自定义内容
     */
    @Override
    public void onMessage(Context context, String message,
                          String customContentString) {
        // The raw message is logged and then passed unchanged to the handler obtained for this
        // context.
        AppLog.log("lock_push", "百度推送[onMessage.message]" + message.toString());
        PushMessageHandler.getInstance(context).handleMessage(message);
    }

    /**
     * 接收通知点击的函数。
     *
     * @param context
     *            上下文
     * @param title
     *            推送的通知的标题
     * @param description
     *            推送的通知的描述
     * @param customContentString
     *            自定义内容
     */
    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentString) {
        // Only logs the click; no navigation or state change happens here.
        AppLog.log("lock_push", "百度推送：[onNotificationClicked]点击了消息，"
                + " 标题=\"" + title + "\""
                + " 内容=\"" + description + "\""
                + " 自定义content=" + customContentString);
    }

    /**
     * 接收通知到达的函数。
     *
     * @param context
     *            上下文
     * @param title
     *            推送的通知的标题
     * @param description
     *            推送的通知的描述
     * @param customContentString
     *            自定义内容
     */
    @Override
    public void onNotificationArrived(Context context, String title,
                                      String description, String customContentString) {
        String text = "百度通知到达 title=" + title + "; description=" + description + "; customContentString=" + customContentString;
        // Only logs the arrival; the notification itself is not handled here.
        AppLog.log("lock_push", "[onNotificationArrived]" + text);
    }

    /**
     * setTags() 的回调函数，不做处理。
     */
    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
    }

    /**
     * delTags() 的回调函数，不做处理。
     */
    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
    }

    /**
     * listTags() 的回调函数，不做处理。
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {
    }

    /**
     * 解除绑定的回调函数。
     *
     * @param context
     *            上下文
     * @param errorCode
     *            错误码
     * @param requestId
     *            请求id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        // Only logs the error code and request id; LockPushManager is not told about the unbind
        // here.
        AppLog.log("lock_push", "[onUnbind]解除注册成功: + " + errorCode + ", "  + requestId);
    }
}
