/*
 * Stand-in for pjsua2's LogConfig (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): the log part of the endpoint's configuration: messages up to level go to the writer.
 */
package org.pjsip.pjsua2;

public class LogConfig {
    private long level = 5;
    private LogWriter writer;

    public void setLevel(long value) {
        level = value;
    }

    public long getLevel() {
        return level;
    }

    public void setWriter(LogWriter value) {
        writer = value;
    }

    public LogWriter getWriter() {
        return writer;
    }
}
