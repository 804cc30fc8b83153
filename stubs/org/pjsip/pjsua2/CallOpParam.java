/*
 * Stand-in for pjsua2's CallOpParam (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): the options of a call operation; only the status code is used.
 */
package org.pjsip.pjsua2;

public class CallOpParam {
    private int statusCode;

    public CallOpParam() {
    }

    /**
     * useDefaultCallSetting only matters to the native library's call settings.
     */
    public CallOpParam(boolean useDefaultCallSetting) {
    }

    public void setStatusCode(int value) {
        statusCode = value;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
