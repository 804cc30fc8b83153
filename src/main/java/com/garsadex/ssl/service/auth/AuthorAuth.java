package com.garsadex.ssl.service.auth;

import android.os.Bundle;

import com.garsadex.bugreport.logger.Log;
import com.garsadex.ssl.service.setting.SystemConfiguration;
import com.garsadex.ssl.service.utils.network.HttpConnect;
import com.garsadex.ssl.service.utils.xml.XmlReader;

import java.util.Map;

/**
 * The EMM authorization check (auth type 10): the gateway answers whether the session's user is
 * still authorised (Result 1) or not (Result 0), with the interval of the next check in minutes
 * and the client rank.
 */
public class AuthorAuth extends Authentication {

    private static final String TAG = AuthorAuth.class.getSimpleName();

    private static final String AUTH_URL = "/por/author.csp";

    private int mInterval;

    private int mRank;

    public AuthorAuth() {
        super(10);
    }

    @Override
    protected String doRequestAuth(String basicUrl, Bundle bundle) {
        String url = basicUrl + AUTH_URL + getUrlSuffix();
        String authCipher = SystemConfiguration.getInstance().getAuthCipher();
        return new HttpConnect().requestStringWithURL(url, null, "POST", authCipher);
    }

    @Override
    protected void parseSubResult(String xml) {
        @SuppressWarnings("unchecked")
        Map<String, String> auth = (Map<String, String>) XmlReader.parse(xml).get("Auth");
        mInterval = toInt(auth.get("Interval"));
        mRank = toInt(auth.get("Rank"));
    }

    /**
     * One periodic check: AUTHOR_SUCESS, AUTHOR_ERROR when the gateway refuses, AUTHOR_NET_ERROR
     * when it can't be reached.
     */
    AuthorManager.AuthorResult timerCheck() {
        int ret;
        switch (authenticate(new Bundle())) {
            case RESULT_OK:
                ret = AuthorManager.AUTHOR_SUCESS;
                break;
            case RESULT_NETWORK_ERROR:
                ret = AuthorManager.AUTHOR_NET_ERROR;
                break;
            default:
                ret = AuthorManager.AUTHOR_ERROR;
                break;
        }
        Log.d(TAG, "author timer check " + ret + ", " + getMessage());
        return new AuthorManager.AuthorResult(ret, mInterval, mRank);
    }

    private static int toInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
