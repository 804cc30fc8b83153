package com.garsadex.pocket.appservice;

/**
 * The app's background services, by the class that runs each.
 */
public enum AppServiceType {
	/** The push channel's service. */
	LOCK_PUSH("com.baidu.android.pushservice.PushService");

	public final String serviceClass;

	AppServiceType(String serviceClass) {
		this.serviceClass = serviceClass;
	}
}
