/*
 * Stand-in for pjsua2's AccountRegConfig (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): the registration part of an account's configuration.
 */
package org.pjsip.pjsua2;

public class AccountRegConfig {
    private String registrarUri = "";
    /** 0 takes the library's default of 300 s. */
    private long timeoutSec;
    /** pjsua's defaults: retry every 300 s, spread by up to 10 s, the first retry alike. */
    private long retryIntervalSec = 300;
    private long firstRetryIntervalSec;
    private long randomRetryIntervalSec = 10;
    private String contactParams = "";
    private SipHeaderVector headers = new SipHeaderVector();

    public void setRegistrarUri(String value) {
        registrarUri = value;
    }

    public String getRegistrarUri() {
        return registrarUri;
    }

    public void setTimeoutSec(long value) {
        timeoutSec = value;
    }

    public long getTimeoutSec() {
        return timeoutSec;
    }

    public void setRetryIntervalSec(long value) {
        retryIntervalSec = value;
    }

    public long getRetryIntervalSec() {
        return retryIntervalSec;
    }

    public void setFirstRetryIntervalSec(long value) {
        firstRetryIntervalSec = value;
    }

    public long getFirstRetryIntervalSec() {
        return firstRetryIntervalSec;
    }

    public void setRandomRetryIntervalSec(long value) {
        randomRetryIntervalSec = value;
    }

    public long getRandomRetryIntervalSec() {
        return randomRetryIntervalSec;
    }

    public void setContactParams(String value) {
        contactParams = value;
    }

    public void setHeaders(SipHeaderVector value) {
        headers = value;
    }

    public SipHeaderVector getHeaders() {
        return headers;
    }
}
