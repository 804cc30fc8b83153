/*
 * Stand-in for Baidu push's PushMessageReceiver (com.baidu.android.pushservice, a vendor SDK not
 * on Maven Central): turns the push service's broadcasts into the callbacks a subclass overrides.
 * RECEIVE carries a method result: "method" (method_bind, method_unbind, method_set_tags,
 * method_del_tags, method_listtags), "error_msg" (the code, 0 = success) and "content" (the JSON
 * answer: request_id, and response_params with appid, user_id and channel_id for a bind, or
 * tags, success_tags and fail_tags as arrays for the tag methods). MESSAGE carries "message_string"
 * and "custom_content"; the notification actions carry "notification_title",
 * "notification_content" and "extra_extra_custom_content".
 */
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    public static final String ACTION_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";
    public static final String ACTION_NOTIFICATION_ARRIVED = "com.baidu.android.pushservice.action.notification.ARRIVED";

    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description, String customContentString);

    public abstract void onNotificationArrived(Context context, String title, String description, String customContentString);

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_MESSAGE.equals(action)) {
            onMessage(context, intent.getStringExtra("message_string"), intent.getStringExtra("custom_content"));
        } else if (ACTION_NOTIFICATION_CLICK.equals(action) || ACTION_NOTIFICATION_ARRIVED.equals(action)) {
            String title = intent.getStringExtra("notification_title");
            String description = intent.getStringExtra("notification_content");
            String custom = intent.getStringExtra("extra_extra_custom_content");
            if (ACTION_NOTIFICATION_CLICK.equals(action)) {
                onNotificationClicked(context, title, description, custom);
            } else {
                onNotificationArrived(context, title, description, custom);
            }
        } else if (ACTION_RECEIVE.equals(action)) {
            receiveMethod(context, intent);
        }
    }

    private void receiveMethod(Context context, Intent intent) {
        String method = intent.getStringExtra("method");
        int errorCode = intent.getIntExtra("error_msg", 0);
        JSONObject content;
        try {
            String text = intent.getStringExtra("content");
            content = new JSONObject(text == null ? "{}" : text);
        } catch (JSONException e) {
            content = new JSONObject();
        }
        String requestId = content.optString("request_id", null);
        JSONObject params = content.optJSONObject("response_params");
        if (params == null) {
            params = new JSONObject();
        }
        if ("method_bind".equals(method)) {
            onBind(context, errorCode, params.optString("appid", null), params.optString("user_id", null),
                    params.optString("channel_id", null), requestId);
        } else if ("method_unbind".equals(method)) {
            onUnbind(context, errorCode, requestId);
        } else if ("method_set_tags".equals(method)) {
            onSetTags(context, errorCode, list(params, "success_tags"), list(params, "fail_tags"), requestId);
        } else if ("method_del_tags".equals(method)) {
            onDelTags(context, errorCode, list(params, "success_tags"), list(params, "fail_tags"), requestId);
        } else if ("method_listtags".equals(method)) {
            onListTags(context, errorCode, list(params, "tags"), requestId);
        }
    }

    private static List<String> list(JSONObject params, String name) {
        List<String> result = new ArrayList<>();
        JSONArray array = params.optJSONArray(name);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                result.add(array.optString(i));
            }
        }
        return result;
    }
}
