package com.garsadex.pocket.login;

import android.content.Context;

import com.garsadex.pocket.BaseMoaApplication;

/**
 * The signed-in user's login settings.
 */
public class LoginHelper {

	/** Whether push messages are to reach this device. */
	public static final String KEY_PUSH_STATE = "login_push_state";

	public static void updatePushState(Context context, boolean enabled) {
		BaseMoaApplication.getInstance().getPreferences().putBoolean(KEY_PUSH_STATE, enabled);
	}
}
