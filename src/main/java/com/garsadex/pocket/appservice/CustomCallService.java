package com.garsadex.pocket.appservice;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.common.callback.CallbackUtils;
import com.garsadex.pocket.common.callback.CallbackWrapper;
import com.google.gson.Gson;

/**
 * Keeps the call being placed to a customer, so its call record can be matched to the customer
 * and its call-talk id when the call ends.
 */
public class CustomCallService {

	/** The preference that holds the last customer call (JSON of CustomCall). */
	public static final String KEY_LAST_CUSTOM_CALL = "custom_call_last";

	/** A call to a customer: callType 1 by the mobile, 2 by the cloud phone. */
	static class CustomCall {
		long custId;
		String mobile;
		long tkId;
		int callType;
		long time;
	}

	/** Stores the call and reports it saved. */
	public static void save(long custId, String mobile, long tkId, int callType, CallbackWrapper callback) {
		CustomCall call = new CustomCall();
		call.custId = custId;
		call.mobile = mobile;
		call.tkId = tkId;
		call.callType = callType;
		call.time = System.currentTimeMillis();
		MoaApplication.getInstance().getPreferences().putString(KEY_LAST_CUSTOM_CALL, new Gson().toJson(call));
		CallbackUtils.success(callback);
	}
}
