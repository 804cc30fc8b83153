package com.garsadex.pocket.moapush.service;

import com.garsadex.pocket.BaseMoaApplication;
import com.garsadex.pocket.common.net.RequestExecutor;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.protobuf.push.PB_PushRegisterReq;
import com.garsadex.pocket.utils.prefs.PreferenceStore;

/**
 * The device's binding to the push channel that reaches it even when locked: the parameters the
 * push service gave are kept in the preferences and registered with the server (module 41).
 */
public class LockPushManager {

	/** The server module of push. */
	public static final short MODULE_PUSH = 41;

	/** Module 41: register the push channel of the device. */
	public static final int CMD_REGISTER = 1;

	private static final String KEY_TYPE = "lock_push_type";
	private static final String KEY_APPID = "lock_push_appid";
	private static final String KEY_CHANNEL = "lock_push_channel";
	private static final String KEY_USER = "lock_push_user";

	private static LockPushManager instance;

	/** When the push service last answered a bind, in ms. */
	private long lastBindAnswer;

	/** Bind failures since the last success. */
	private int bindFailures;

	/**
	 * What the push service identifies the device by.
	 */
	public static class PushParams {
		public final String appid;
		public final String channelId;
		public final String userId;
		public PushType pushType;

		public PushParams(String appid, String channelId, String userId) {
			this.appid = appid;
			this.channelId = channelId;
			this.userId = userId;
		}
	}

	public static synchronized LockPushManager getInstance() {
		if (instance == null) {
			instance = new LockPushManager();
		}
		return instance;
	}

	public void onBindCallback() {
		lastBindAnswer = System.currentTimeMillis();
	}

	public void onBindSuccess() {
		bindFailures = 0;
	}

	public void onBindFailed() {
		bindFailures++;
		AppLog.log("lock_push", "bind failed " + bindFailures + " time(s)");
	}

	/**
	 * Keeps params as the device's binding and registers them with the server.
	 */
	public void bind(PushParams params) {
		PreferenceStore prefs = BaseMoaApplication.getInstance().getPreferences();
		prefs.putString(KEY_TYPE, params.pushType == null ? null : params.pushType.name());
		prefs.putString(KEY_APPID, params.appid);
		prefs.putString(KEY_CHANNEL, params.channelId);
		prefs.putString(KEY_USER, params.userId);
		PB_PushRegisterReq req = new PB_PushRegisterReq();
		req.push_type = params.pushType == null ? null : params.pushType.name();
		req.app_id = params.appid;
		req.channel_id = params.channelId;
		req.user_id = params.userId;
		RequestExecutor.send(MODULE_PUSH, CMD_REGISTER, req, new RequestExecutor.Reply() {
			@Override
			public void onReply(byte[] body) {
				AppLog.log("lock_push", "绑定成功");
			}

			@Override
			public void onError(int code, String message) {
				AppLog.log("lock_push", "绑定失败: " + code + " " + message);
			}
		});
	}

	/**
	 * Forgets the device's binding.
	 */
	public void clearBinding() {
		PreferenceStore prefs = BaseMoaApplication.getInstance().getPreferences();
		prefs.remove(KEY_TYPE);
		prefs.remove(KEY_APPID);
		prefs.remove(KEY_CHANNEL);
		prefs.remove(KEY_USER);
	}

	/**
	 * The device's binding, or null when it has none.
	 */
	public PushParams getBinding() {
		PreferenceStore prefs = BaseMoaApplication.getInstance().getPreferences();
		String channel = prefs.getString(KEY_CHANNEL);
		if (channel == null) {
			return null;
		}
		PushParams params = new PushParams(prefs.getString(KEY_APPID), channel, prefs.getString(KEY_USER));
		String type = prefs.getString(KEY_TYPE);
		params.pushType = type == null ? null : PushType.valueOf(type);
		return params;
	}

	/**
	 * Push test: registers the device's binding with the server again, for the push channel of
	 * this PushType ordinal; logs when the device has no binding of that channel.
	 */
	public static void trigger(int pushType) {
		PushParams params = getInstance().getBinding();
		if (params == null || params.pushType == null || params.pushType.ordinal() != pushType) {
			AppLog.log("lock_push", "no binding of push type " + pushType);
			return;
		}
		getInstance().bind(params);
	}
}
