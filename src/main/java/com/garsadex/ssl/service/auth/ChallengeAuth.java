/*
 * Sends the user's challenge answer from the Bundle as a POST form field to the RADIUS login page,
 * using the configured auth cipher. It returns the server's response string, or null on any
 * exception.
 */
package com.garsadex.ssl.service.auth;

import android.os.Bundle;

import com.garsadex.bugreport.logger.Log;
import com.garsadex.ssl.service.setting.SystemConfiguration;
import com.garsadex.ssl.service.utils.network.HttpConnect;

import java.util.HashMap;
import java.util.Map;

/**
 * 挑战码认证。
 *
 */
public class ChallengeAuth extends Authentication {
    private static final String AUTH_URL = "/por/login_radius.csp";
    private static final String TAG = ChallengeAuth.class.getSimpleName();

    public ChallengeAuth() {
        super(6);
    }

    @Override
    protected String doRequestAuth(String baseUrl, Bundle bundle) {
        String url = baseUrl + AUTH_URL + getUrlSuffix();

        Map<String, String> params = new HashMap<String, String>();
        String challenge = bundle.getString("challenge");
        // A missing "challenge" entry puts null into the map; what the request does with it
        // depends on HttpConnect.
        params.put("svpn_inputradius", challenge);

        String cipher = SystemConfiguration.getInstance().getAuthCipher();
        HttpConnect connect = new HttpConnect();
        String out = null;

        try {
            out = connect.requestStringWithURL(url, params, "POST", cipher);
        } catch (Exception e) {
            Log.b(TAG, "Network exception.", e);
            return null;
        }

        return out;
    }
}
