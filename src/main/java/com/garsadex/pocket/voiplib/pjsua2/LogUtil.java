package com.garsadex.pocket.voiplib.pjsua2;

import android.util.Log;

import com.garsadex.pocket.log.AppLog;

/**
 * Logger of the SIP engine, over AppLog with the tag "pjsua2". Each message also goes to the log
 * writer, if one is set.
 */
public class LogUtil {

    private static final String TAG = "pjsua2";

    private static volatile LogWriter logWriter;

    /**
     * Receives every message logged here.
     */
    public interface LogWriter {
        void writeLog(String log);
    }

    /**
     * Null detaches the current writer.
     */
    public static void setLogWriter(LogWriter writer) {
        logWriter = writer;
    }

    public static void d(String msg) {
        AppLog.debug(TAG, msg);
        toWriter(msg);
    }

    public static void i(String msg) {
        AppLog.info(TAG, msg);
        toWriter(msg);
    }

    public static void w(String msg) {
        AppLog.warn(TAG, msg);
        toWriter(msg);
    }

    public static void e(Throwable t) {
        e("", t);
    }

    /**
     * Logs msg followed by the throwable's stack trace.
     */
    public static void e(String msg, Throwable t) {
        String text = msg + Log.getStackTraceString(t);
        AppLog.error(TAG, text);
        toWriter(text);
    }

    private static void toWriter(String msg) {
        LogWriter writer = logWriter;
        if (writer != null) {
            writer.writeLog(msg);
        }
    }
}
