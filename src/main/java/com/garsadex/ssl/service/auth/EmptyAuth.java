/*
 * Authentication with no server request: doRequestAuth only logs an error and returns null.
 */
package com.garsadex.ssl.service.auth;

import android.os.Bundle;

import com.garsadex.bugreport.logger.Log;

/**
 * 空认证。
 */
public class EmptyAuth extends Authentication {

	public EmptyAuth() {
		// 0xFFFFFFFF is the int -1.
		super(0xFFFFFFFF);
	}

	@Override
	protected String doRequestAuth(String baseUrl, Bundle bundle) {
		// Shouldn't be called at all
		Log.b("EmptyAuth", "Don't call EmptyAuth.authenticate(), it will surely crash!");
		return null;
	}
}
