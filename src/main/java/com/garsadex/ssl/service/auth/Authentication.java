/*
 * Abstract base for login steps against the gateway stored as global_host. create maps a numeric
 * auth type to a concrete subclass, and that subclass's doRequestAuth sends the request and
 * returns the XML reply. authenticate parses that reply into the result code, message, current and
 * next auth type, SMS validity and challenge text, which callers read through the getters.
 * Subclasses can read extra fields in parseSubResult. preAuthenticate fetches login_auth.csp to
 * learn the login options, and cancel calls logout.csp.
 */
package com.garsadex.ssl.service.auth;

import android.os.Bundle;

import com.garsadex.bugreport.logger.Log;
import com.garsadex.ssl.GarsadexAuth;
import com.garsadex.ssl.common.DeviceIDManger;
import com.garsadex.ssl.easyl3vpn.AuthController;
import com.garsadex.ssl.service.setting.SettingManager;
import com.garsadex.ssl.service.setting.SystemConfiguration;
import com.garsadex.ssl.service.utils.network.HttpConnect;
import com.garsadex.ssl.service.utils.xml.XmlReader;

import java.util.HashMap;
import java.util.Map;

public abstract class Authentication {
    /**
     * Auth type codes. parseResult stores the server's CurAuth and NextAuth values in the same
     * code space, and create maps some of them to subclasses.
     */
    public static final int AUTH_DUMMY = -1;
    public static final int AUTH_CERT = 0;
    public static final int AUTH_PASSWORD = 1;
    public static final int AUTH_SMS = 2;
    public static final int AUTH_REGET_SMS = 3;
    public static final int AUTH_HARDWARE_ID = 4;
    public static final int AUTH_USBKEY = 5;
    public static final int AUTH_RADIUS = 6;
    public static final int AUTH_TOKEN = 7;
    public static final int AUTH_HARDID_AUTH = 8;
    public static final int AUTH_HARDID_COLLECT = 9;
    public static final int AUTH_AUTHORIZATION = 10;
    public static final int AUTH_TWFID = 16;
    public static final int AUTH_SHARED = 19;
    public static final int AUTH_NONE = 20;

    public static final String AUTH_PROP_COUNT_NUM = "AUTH.SMSAUTH.COUNTHUM";
    public static final String AUTH_PORP_PHOME_NUM = "AUTH.SMSAUTH.PHONENUM";

    /**
     * The two negative codes are set locally, for a null reply and for an unparsable reply. The
     * others come as parsed from the server's Result field.
     */
    public static final int RESULT_NETWORK_ERROR = -1;
    public static final int RESULT_INVALID_FORMAT = -2;
    public static final int RESULT_FAILED = 0;
    public static final int RESULT_OK = 1;
    public static final int RESULT_NEXT = 2;
    public static final int RESULT_TIMEOUT = 3;

    private static final String TAG = Authentication.class.getSimpleName();

    protected int mAuthType;
    protected String mAuthUrl;
    protected String mCertCharset;

    protected String mChallenge;
    protected boolean mInternalCA;
    protected boolean mSmsStillValid;
    protected int mResult;
    protected String mMessage;
    /**
     * Reset to -1, the AUTH_DUMMY value, on each parse that gets past Result and CurAuth when
     * NextAuth is absent.
     */
    protected int mNextAuthType;

    // Auth URL Suffix
    private static final String formatString = "?type=cs&dev=android-phone&emm=sdk&mobileid=%s&ver=%s";

    public final String getBaseUrl() {
        return mAuthUrl;
    }

    public final int getAuthType() {
        // The field itself is overwritten, so this read changes the type for every later read as
        // well.
        if (mAuthType == AUTH_HARDWARE_ID) {
            mAuthType = AuthController.getInstance().HardIdAuthType;
        }
        return mAuthType;
    }

    public final int getResult() {
        return mResult;
    }

    public final String getMessage() {
        return mMessage;
    }
    
    public final void setMessage(String message) {
        mMessage = message;
    }

    /**
     * get next auth type.
     * @return next auth type
     */
    public final int getNextAuthType() {
        return mNextAuthType;
    }

    /**
     * get sms still valid.
     * @return still valid
     */
    public final boolean getSmsStillValid() {
        return mSmsStillValid;
    }

    /**
     * get challenge request message.
     * @return message
     */
    public final String getChallengeMessage() {
        return mChallenge;
    }

    public final boolean isInternalCA() {
        return mInternalCA;
    }

    public final String getCertCharset() {
        return mCertCharset;
    }

    /**
     * pre authenticate.
     * @return bundle
     */
    public final Bundle preAuthenticate() {
        // Returns null on a null or empty reply, on any exception, or when conf.parse rejects the
        // reply. Otherwise it returns a Bundle of login-page flags.
        Bundle prop = new Bundle();
        String urlString = mAuthUrl + "/por/login_auth.csp";

        HashMap<String, String> params = new HashMap<String, String>();
        HttpConnect httpConnect = new HttpConnect();
        params.put("mobileid", DeviceIDManger.getInstance().getMobileId());
        String xmlResponse = null;

        try {
            Log.e(TAG, "login_auth url=" + urlString);
            xmlResponse = httpConnect.requestStringWithURL(urlString, params, "GET", "");
            if (xmlResponse == null || xmlResponse.equals("")) {
                return null;
            }
            Log.e(TAG, "login_auth xml=\r\n" + xmlResponse);

        } catch (Exception e) {
            Log.b(TAG, "preAuthenticate Network exception.", e);
            return null;
        }

        SystemConfiguration conf = SystemConfiguration.getInstance();
        // Each option defaults to "0" when absent, so a missing flag becomes false below. The cert
        // charset defaults to UTF-8.
        if (conf.parse(2, xmlResponse)) {
            String enableAutoLogin = (String) conf
                    .get(2, "enableautologin", "0");
            String enableSavePasswd = (String) conf
                    .get(2, "enablesavepwd", "0");
            String enableRndImg = (String) conf
                    .get(2, "RndImg", "0");
            String enableAnonymous = (String) conf
                    .get(2, "Anonymous", "0");
            String forbidAnonymous = (String) conf
                    .get(2, "Deny_normal_user", "0");
            String forbidThirdPartyCert = (String) conf
                    .get(2, "enablethirdpartycert", "0");
            String defaultCertCharset = (String) conf
                    .get(2, "certcodetype", "UTF-8");
            // Side effect on static PKCS12Cert state. The second argument is true when
            // enablethirdpartycert is "0".
            PKCS12Cert.setCertCharset(defaultCertCharset, forbidThirdPartyCert.equals("0"));

            prop.putBoolean("enableautologin", (enableAutoLogin.equals("1")));
            prop.putBoolean("enablesavepwd", (enableSavePasswd.equals("1")));
            prop.putBoolean("RndImg", (enableRndImg.equals("1")));
            prop.putBoolean("Anonymous", (enableAnonymous.equals("1")));
            // forceAnonymous comes from Deny_normal_user, not from Anonymous.
            prop.putBoolean("forceAnonymous", (forbidAnonymous.equals("1")));

            return prop;
        } else {
            return null;
        }
    }

    public int authenticate(Bundle extra) {
        // On a null reply only mResult changes, so the next-type check below sees whatever an
        // earlier reply left in mNextAuthType.
        String xmlResponse = doRequestAuth(mAuthUrl, extra);

        if (xmlResponse == null) {
            mResult = RESULT_NETWORK_ERROR;
        } else {
            parseResult(xmlResponse);
        }
        int next = getNextAuthType();
        // When the server asks for SMS or an SMS resend next, SmsAuth records the phone number and
        // countdown from this object.
        if (SmsAuth.AUTH_SMS == next || SmsAuth.AUTH_REGET_SMS == next) {
            SmsAuth.setPhoneNumAndCountdown(this);
        }
        return mResult;
    }

    public final void cancel() {
        String urlString = mAuthUrl + "/por/logout.csp";

        HttpConnect httpConnect = new HttpConnect();

        try {
            // The reply is ignored, and failures are only logged, so cancel never reports an
            // outcome.
            httpConnect.requestStringWithURL(urlString, null);
        } catch (Exception e) {
            Log.b(TAG, "Network exception.", e);
        }
    }

    public Authentication(int authType){
        // Read once here. Later changes to the setting do not reach this instance because the
        // string is stored.
        mAuthUrl = (String)SettingManager.getInstance().getGlobalValue("global_host");
        mAuthType = authType;
    }

    /**
     * Subclasses send the request for their step and return the raw XML. A null return is mapped
     * to RESULT_NETWORK_ERROR by authenticate.
     */
    protected abstract String doRequestAuth(String mAuthUrl, Bundle parameter);

    protected void parseResult(String xml) {
        Map<String, Object> resultMap;
        Log.d(TAG, "xml: " + xml);
        try {
            // Expects a top-level map whose "Auth" entry is a map of string fields. For example,
            // Result "1" with NextAuth "2" gives mResult RESULT_OK and mNextAuthType AUTH_SMS.
            resultMap = XmlReader.parse(xml);

            if (resultMap == null) {
                throw new InvalidFormatException();
            }

            @SuppressWarnings("unchecked")
            Map<String, String> authResult = (Map<String, String>) resultMap.get("Auth");
            if (authResult == null) {
                throw new InvalidFormatException();
            }

            // Result is required. A missing value makes parseInt(null) throw
            // NumberFormatException, which is caught below as RESULT_INVALID_FORMAT.
            mResult = Integer.parseInt(authResult.get("Result"));

            if (authResult.containsKey("Note")) {
                mMessage = authResult.get("Note");
                Log.e(TAG, "errorCodeString: " + mMessage);
            } else {
                mMessage = "";
            }

            if (authResult.containsKey("CurAuth")) {
                // Overwrites the type this object was created with, so getAuthType reports the
                // server's current step.
                mAuthType = Integer.parseInt(authResult.get("CurAuth"));
            }

            mNextAuthType = -1;
            if (authResult.containsKey("NextAuth")) {
                mNextAuthType = Integer.parseInt(authResult.get("NextAuth"));
            }

            // SmsIsStillValid and ChallengeMsg keep their previous values when the reply omits
            // them.
            if (authResult.containsKey("SmsIsStillValid")) {
                mSmsStillValid = authResult.get("SmsIsStillValid").equals("1");
            }

            if (authResult.containsKey("ChallengeMsg")) {
                mChallenge = authResult.get("ChallengeMsg");
            }

            Log.d(TAG, "CUR_AUTH_TYPE = " + mAuthType + "| NEXT_AUTH_TYPE " + mNextAuthType);
            // Reached only when every numeric field parsed.
            parseSubResult(xml);

        } catch (NumberFormatException e) {
            Log.b(TAG, "Invalid result field.", e);
            mResult = RESULT_INVALID_FORMAT;
        } catch (InvalidFormatException e) {
            Log.b(TAG, "Invalid result field.", e);
            mResult = RESULT_INVALID_FORMAT;
        }
    }

    protected void parseSubResult(String xml) {
        // do nothing
    }

    /**
     * For example, mobile id abc and SDK version 1.0 give
     * "?type=cs&dev=android-phone&emm=sdk&mobileid=abc&ver=1.0".
     */
    protected final String getUrlSuffix() {
        String deviceID = DeviceIDManger.getInstance().getMobileId();

        String sdkVersion = GarsadexAuth.getInstance().vpnGetSdkVersion();

        String suffixStr = String.format(formatString, deviceID, sdkVersion);

        return suffixStr;
    }

    protected static String getAuthPorperty(String key) {
       // Returns null for an unknown key. The map is static, so all instances and subclasses share
       // it.
       return sAuthPorperty.get(key) ;
    }
    protected static  HashMap<String, String> sAuthPorperty = new HashMap<String, String>();  

    private class InvalidFormatException extends Exception {
    }

    /**
     * Returns null for AUTH_REGET_SMS, the hardware-ID, USB key and HardID types, and any unlisted
     * code such as AUTH_SHARED or AUTH_NONE, so callers must check for null.
     */
    public static Authentication create(int authType) {
        Authentication auth = null;

        switch (authType) {
        case AUTH_CERT: // Cert
            auth = new CertAuth();
            break;
        case AUTH_TWFID: // TWFID
            auth = new TwfIdAuth();
            break;            
        case AUTH_PASSWORD: // Password
            auth = new PasswordAuth();
            break;
        case AUTH_SMS: // Sms
            auth = new SmsAuth();
            break;
        case AUTH_TOKEN: // Token
            auth = new TokenAuth();
            break;
        case AUTH_RADIUS: // Challenge
            auth = new ChallengeAuth();
            break;
        case AUTH_AUTHORIZATION:
            auth = new AuthorAuth();
            break;
        case AUTH_DUMMY: // Dummy Auth
            auth = new EmptyAuth();
            break;
        case AUTH_REGET_SMS:
        case AUTH_HARDWARE_ID:
        case AUTH_USBKEY:
        case AUTH_HARDID_AUTH:
        case AUTH_HARDID_COLLECT:
            break;
        default:
            break;
        }

        return auth;
    }
}
