/*
 * Stand-in for pjsua2's LogWriter (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): the receiver of the library's log messages.
 */
package org.pjsip.pjsua2;

public class LogWriter {
    public void write(LogEntry entry) {
    }
}
