/*
 * Stand-in for pjsua2's UaConfig (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): the user agent part of the endpoint's configuration.
 */
package org.pjsip.pjsua2;

public class UaConfig {
    private String userAgent = "";

    public void setUserAgent(String value) {
        userAgent = value;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
