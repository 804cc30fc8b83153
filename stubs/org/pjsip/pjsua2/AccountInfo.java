/*
 * Stand-in for pjsua2's AccountInfo (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library,
 * which is not served): a snapshot of an account's registration.
 */
package org.pjsip.pjsua2;

public class AccountInfo {
    private final boolean regIsActive;

    AccountInfo(boolean regIsActive) {
        this.regIsActive = regIsActive;
    }

    public boolean getRegIsActive() {
        return regIsActive;
    }
}
