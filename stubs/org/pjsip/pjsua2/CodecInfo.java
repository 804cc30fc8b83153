/*
 * Stand-in for pjsua2's CodecInfo (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): one codec and its priority (0 is disabled).
 */
package org.pjsip.pjsua2;

public class CodecInfo {
    private final String codecId;
    private final short priority;

    CodecInfo(String codecId, short priority) {
        this.codecId = codecId;
        this.priority = priority;
    }

    public String getCodecId() {
        return codecId;
    }

    public short getPriority() {
        return priority;
    }
}
