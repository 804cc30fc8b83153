/*
 * Password login against the VPN server over plain HTTP calls. doRequestAuth builds the login URL
 * from the caller's base URL, posts the user name, password and picture code from the bundle, and
 * returns the reply text. The picture itself is fetched from the base URL held by the superclass,
 * either as raw bytes or decoded into a Drawable, so a user can read it before logging in.
 */
package com.garsadex.ssl.service.auth;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.garsadex.bugreport.logger.Log;
import com.garsadex.ssl.service.setting.SystemConfiguration;
import com.garsadex.ssl.service.utils.network.HttpConnect;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Password login authentication. This class uses basic HTTP requests to
 * interact with the SSL VPN server.
 */
public class PasswordAuth extends Authentication {
    private final static String AUTH_URL = "/por/login_psw.csp";
    private final static String CHECKSUM_URL = "/por/rand_code.csp";
    private static final String TAG = "PasswordAuth";

    public PasswordAuth() {
        super(1);
    }

    @Override
    protected String doRequestAuth(String basicUrl, Bundle bundle) {
        String url = basicUrl + AUTH_URL + getUrlSuffix();
        String userName = bundle.getString("userName");
        String password = bundle.getString("password");
        // Missing bundle keys come back as null and go into the map as null values.
        String graphicChecksum = bundle.getString("graphicChecksum");

        Map<String, String> params = new HashMap<String, String>();
        params.put("svpn_name", userName);
        params.put("svpn_password", password);
        params.put("svpn_rand_code", graphicChecksum);

        // The cipher comes from the global SystemConfiguration singleton and is passed through to
        // the POST request.
        String authCipher = SystemConfiguration.getInstance().getAuthCipher();
        HttpConnect connect = new HttpConnect();
        String data = null;
        try {
            data = connect.requestStringWithURL(url, params, "POST",
                    authCipher);
        } catch (Exception e) {
            // A network error is only logged, so callers get null both for an empty result and for
            // a failed request.
            Log.b(TAG, "Network exception.", e);
        }
        return data;
    }

    /**
     * Get verification code image
     *
     * @return the Drawable verification code
     */
    public Drawable getChecksumDrawable() {
        byte[] data = getChecksumByteArray();
        if (data == null) {
            return null;
        }
        // The second argument is only a source name for the Drawable; decoding relies on the bytes
        // being image data.
        return Drawable.createFromStream(new ByteArrayInputStream(data), "rand_code");
    }

    public byte[] getChecksumByteArray() {
        byte[] data = null;
        // Uses the superclass's base URL instead of a parameter, unlike doRequestAuth.
        String url = getBaseUrl() + CHECKSUM_URL + getUrlSuffix();
        HttpConnect connect = new HttpConnect();
        try {
            data = connect.requestWithURL(url, null, "GET");
        } catch (Exception e) {
            // Reset so that a partly failed request never returns stale bytes.
            data = null;
            Log.b(TAG, "Network exception.", e);
        }
        return data;
    }

}
