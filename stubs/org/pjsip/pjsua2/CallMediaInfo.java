/*
 * Stand-in for pjsua2's CallMediaInfo (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): one media stream of a call: its type and status.
 */
package org.pjsip.pjsua2;

public class CallMediaInfo {
    private final int type;
    private final int status;

    CallMediaInfo(int type, int status) {
        this.type = type;
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
