/*
 * Stand-in for pjsua2's AuthCredInfo (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): one digest credential of an account.
 */
package org.pjsip.pjsua2;

public class AuthCredInfo {
    private final String scheme;
    private final String realm;
    private final String username;
    private final int dataType;
    private final String data;

    public AuthCredInfo(String scheme, String realm, String username, int dataType, String data) {
        this.scheme = scheme;
        this.realm = realm;
        this.username = username;
        this.dataType = dataType;
        this.data = data;
    }
}
