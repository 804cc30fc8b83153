/*
 * Token login: doRequestAuth joins the site URL, the login path and the superclass suffix, then
 * posts the bundle's "token" value as svpn_inputtoken using the configured auth cipher. It returns
 * the server's reply text, or null when the request throws.
 */
package com.garsadex.ssl.service.auth;

import android.os.Bundle;

import com.garsadex.bugreport.logger.Log;
import com.garsadex.ssl.service.setting.SystemConfiguration;
import com.garsadex.ssl.service.utils.network.HttpConnect;

import java.util.HashMap;
import java.util.Map;

public class TokenAuth extends Authentication {
	private static final String TAG = TokenAuth.class.getSimpleName();

	private final static String AUTH_URL = "/por/login_token.csp";

	public TokenAuth() {
		super(7);
	}

	@Override
	protected String doRequestAuth(String siteUrl, Bundle bundle) {
		String url = siteUrl + AUTH_URL + this.getUrlSuffix();

		Map<String, String> params = new HashMap<String, String>();
		String token = bundle.getString("token");
		params.put("svpn_inputtoken", token);

		String authCipher = SystemConfiguration.getInstance().getAuthCipher();

		HttpConnect connect = new HttpConnect();
		String data = null;
		try {
			data = connect.requestStringWithURL(url, params,
					"POST", authCipher);
		} catch (Exception e) {
			// The exception is logged and swallowed, so null stands for any failure.
			Log.b(TAG, "Network exception.", e);
		}
		return data;
	}
}
