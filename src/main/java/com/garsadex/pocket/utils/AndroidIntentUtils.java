package com.garsadex.pocket.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.callstat.service.CallStatCommands;
import com.garsadex.pocket.common.callback.CallbackUtils;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.constants.ErrorCodes;
import com.garsadex.pocket.common.service.request.RequestBuilder;
import com.garsadex.pocket.protobuf.phonesale.PB_PhoneBlackNumber;
import com.garsadex.pocket.protobuf.phonesale.PB_PhoneGetBlackNumberListReq;
import com.garsadex.pocket.protobuf.phonesale.PB_PhoneGetBlackNumberListRsp;

import java.util.Locale;

/**
 * Intents of the phone: dialing, and the checks before it.
 */
public class AndroidIntentUtils {

	public interface OnCallListener {
		void onCall(String phone);
	}

	public interface OnFinishListener {
		void onFinish(String phone);
	}

	public interface OnCancelListener {
		void onCancel();
	}

	/**
	 * Checks whether the number may be called: it must not be empty nor on the company's black
	 * list. A refusal is an error whose data is the message to show and whose extra is false (no
	 * emergency).
	 */
	public static void checkCallRisk(final String phone, final Activity activity, final ResultCallback callback) {
		if (TextUtils.isEmpty(phone)) {
			refuse(callback, activity.getString(StringResources.callstat_empty_number_refused));
			return;
		}
		PB_PhoneGetBlackNumberListReq req = new PB_PhoneGetBlackNumberListReq();
		req.number = phone;
		new RequestBuilder<>("PB_PhoneGetBlackNumberListReq").setRequest(req)
				.setCommand(CallStatCommands.MODULE, CallStatCommands.GET_BLACK_NUMBERS, PB_PhoneGetBlackNumberListRsp.class)
				.onSuccess(new RequestBuilder.ResponseHandler<PB_PhoneGetBlackNumberListRsp>() {
					@Override
					public Object handle(PB_PhoneGetBlackNumberListRsp response, Object result, ResultCallback chainCallback) {
						if (response != null && response.list != null) {
							for (PB_PhoneBlackNumber number : response.list) {
								if (phone.equals(number.number)) {
									refuse(chainCallback, activity.getString(StringResources.callstat_black_number_refused));
									return null;
								}
							}
						}
						CallbackUtils.success(chainCallback);
						return null;
					}
				}).execute(callback);
	}

	private static void refuse(ResultCallback callback, String message) {
		ResultCallback.CallbackResult<Object> result = new ResultCallback.CallbackResult<>();
		result.fail(ErrorCodes.CALLEE_INCOMING_RESTRICTED, message);
		result.data = message;
		result.extra = Boolean.FALSE;
		callback.callback(result);
	}

	/** Calls the number (the CALL_PHONE permission must be granted). */
	public static void dial(Activity activity, String phone) {
		activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
	}

	/** Calls the number and tells the listener. */
	public static void dialWithCallback(Activity activity, String phone, OnCallListener listener) {
		dial(activity, phone);
		listener.onCall(phone);
	}

	/** The vendors' auto-start settings pages: manufacturer, package, activity. */
	private static final String[][] AUTO_START_PAGES = {
			{"xiaomi", "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
			{"huawei", "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
			{"oppo", "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
			{"vivo", "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
	};

	/**
	 * Opens the page where the user lets the app start by itself: the vendor's auto-start page
	 * when the device has it, otherwise the app's details page in the system settings.
	 */
	public static void openAutoStartSettings(Activity activity) {
		String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
		for (String[] page : AUTO_START_PAGES) {
			Intent intent = new Intent().setComponent(new ComponentName(page[1], page[2]));
			if (manufacturer.contains(page[0]) && intent.resolveActivity(activity.getPackageManager()) != null) {
				activity.startActivity(intent);
				return;
			}
		}
		activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.parse("package:" + activity.getPackageName())));
	}
}
