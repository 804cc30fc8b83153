/*
 * Stand-in for pjsua2's AccountSipConfig (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): the SIP part of an account's configuration (its credentials).
 */
package org.pjsip.pjsua2;

public class AccountSipConfig {
    private final AuthCredInfoVector authCreds = new AuthCredInfoVector();

    public AuthCredInfoVector getAuthCreds() {
        return authCreds;
    }
}
