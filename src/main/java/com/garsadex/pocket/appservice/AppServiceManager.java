package com.garsadex.pocket.appservice;

import android.content.Intent;

import com.garsadex.pocket.BaseMoaApplication;

/**
 * Stops the app's background services.
 */
public class AppServiceManager {

	public static void stopService(AppServiceType type) {
		BaseMoaApplication app = BaseMoaApplication.getInstance();
		app.stopService(new Intent().setClassName(app, type.serviceClass));
	}
}
