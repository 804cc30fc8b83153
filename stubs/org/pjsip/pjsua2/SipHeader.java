/*
 * Stand-in for pjsua2's SipHeader (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): one extra header of a SIP request.
 */
package org.pjsip.pjsua2;

public class SipHeader {
    private String hName = "";
    private String hValue = "";

    public void setHName(String value) {
        hName = value;
    }

    public String getHName() {
        return hName;
    }

    public void setHValue(String value) {
        hValue = value;
    }

    public String getHValue() {
        return hValue;
    }
}
