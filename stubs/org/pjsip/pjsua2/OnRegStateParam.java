/*
 * Stand-in for pjsua2's OnRegStateParam (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): the argument of Account.onRegState: the registrar's answer, and the expiration it granted (0 for an unregistration).
 */
package org.pjsip.pjsua2;

public class OnRegStateParam {
    private final int code;
    private final String reason;
    private final long expiration;

    OnRegStateParam(int code, String reason, long expiration) {
        this.code = code;
        this.reason = reason;
        this.expiration = expiration;
    }

    public int getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }

    public long getExpiration() {
        return expiration;
    }
}
