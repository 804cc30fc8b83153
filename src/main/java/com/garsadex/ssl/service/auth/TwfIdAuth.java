/*
 * Session-ID login: doRequestAuth takes the encrypted "twfid" value from the bundle, decrypts it
 * with a Crypto built from a fixed key, and sends it to the login path. It returns the reply text,
 * or null on a network error.
 */
package com.garsadex.ssl.service.auth;

import android.os.Bundle;

import com.garsadex.bugreport.logger.Log;
import com.garsadex.ssl.rdp.utils.crypto.Crypto;
import com.garsadex.ssl.service.utils.network.HttpConnect;

import java.util.HashMap;
import java.util.Map;

public class TwfIdAuth extends Authentication {
	private final static String AUTH_URL = "/por/login_sid.csp";
	private static final String TAG = "TwfidAuth";

	public TwfIdAuth() {
		super(16);
	}

	@Override
	protected String doRequestAuth(String basicUrl, Bundle bundle) {
		String url = basicUrl + AUTH_URL + getUrlSuffix();
		Log.e(TAG, "L3VPN TwfidAuth doRequestAuth URL:" + url);

		Map<String, String> params = new HashMap<String, String>();
		String twfId = bundle.getString("twfid");

		Crypto crypto = new Crypto("CRYPTO_KEY_PLACEHOLDER");
		// The bundle value must have been encrypted with the same key for this to yield the real
		// ID.
		twfId = crypto.decrypt(twfId);
		params.put("twfid", twfId);

		HttpConnect connect = new HttpConnect();
		String data = null;
		try {
			// Uses the two-argument request, so unlike the other logins no method or auth cipher
			// is passed.
			data = connect.requestStringWithURL(url, params);
		} catch (Exception e) {
			Log.b(TAG, "Network exception.", e);
		}
		return data;
	}
}
