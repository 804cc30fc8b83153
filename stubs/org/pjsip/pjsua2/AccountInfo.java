/*
 * Stand-in for pjsua2's AccountInfo (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): a snapshot of an account's registration.
 */
package org.pjsip.pjsua2;

public class AccountInfo {
    private final int id;
    private final String uri;
    private final boolean regIsActive;
    private final int regStatus;
    private final String regStatusText;
    private final long regExpiresSec;

    AccountInfo(int id, String uri, boolean regIsActive, int regStatus, String regStatusText, long regExpiresSec) {
        this.id = id;
        this.uri = uri;
        this.regIsActive = regIsActive;
        this.regStatus = regStatus;
        this.regStatusText = regStatusText;
        this.regExpiresSec = regExpiresSec;
    }

    public int getId() {
        return id;
    }

    public String getUri() {
        return uri;
    }

    public boolean getRegIsActive() {
        return regIsActive;
    }

    public int getRegStatus() {
        return regStatus;
    }

    public String getRegStatusText() {
        return regStatusText;
    }

    public long getRegExpiresSec() {
        return regExpiresSec;
    }
}
