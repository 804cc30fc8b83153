/*
 * Stand-in for pjsua2's LogEntry (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library,
 * which is not served): one message of the library's log.
 */
package org.pjsip.pjsua2;

public class LogEntry {
    private final String msg;

    LogEntry(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
