/*
 * Stand-in for pjsua2's OnIncomingCallParam (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): the argument of Account.onIncomingCall: the id of the new call.
 */
package org.pjsip.pjsua2;

public class OnIncomingCallParam {
    private final int callId;

    OnIncomingCallParam(int callId) {
        this.callId = callId;
    }

    public int getCallId() {
        return callId;
    }
}
