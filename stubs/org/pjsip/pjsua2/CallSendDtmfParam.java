/*
 * Stand-in for pjsua2's CallSendDtmfParam (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): the digits of a DTMF send.
 */
package org.pjsip.pjsua2;

public class CallSendDtmfParam {
    private String digits = "";

    public void setDigits(String value) {
        digits = value;
    }

    public String getDigits() {
        return digits;
    }
}
