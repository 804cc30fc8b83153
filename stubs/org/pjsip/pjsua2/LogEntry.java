/*
 * Stand-in for pjsua2's LogEntry (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): one message of the library's log.
 */
package org.pjsip.pjsua2;

public class LogEntry {
    private final int level;
    private final String msg;
    private final String threadName;

    LogEntry(int level, String msg, String threadName) {
        this.level = level;
        this.msg = msg;
        this.threadName = threadName;
    }

    public int getLevel() {
        return level;
    }

    public String getMsg() {
        return msg;
    }

    public String getThreadName() {
        return threadName;
    }
}
