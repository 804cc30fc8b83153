package com.garsadex.pocket.appservice;

import android.content.Context;
import android.content.Intent;

import com.garsadex.pocket.appservice.callservice.PhoneCallService;
import com.garsadex.pocket.appservice.callservice.PhoneCallServiceStub;

/**
 * Reaches the phone call app service. It is not installed with this app, so its stub answers.
 */
public class AppServiceHelper {

	private static final PhoneCallService SERVICE = new PhoneCallServiceStub();

	/** The intent of the app service's screen, or null while the app service is unavailable. */
	public static Intent buildIntent(Context context) {
		return SERVICE.createIntent(context);
	}
}
