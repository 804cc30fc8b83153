/*
 * Stand-in for Tencent Bugly's CrashReport (vendor library, not on Maven Central; the real one
 * posts to Tencent's servers). It keeps what was posted, in order, in POSTED.
 */
package com.tencent.bugly.crashreport;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CrashReport {

    /** The throwables posted so far. */
    public static final List<Throwable> POSTED = new CopyOnWriteArrayList<>();

    public static void postCatchedException(Throwable thr, Thread thread, boolean upload) {
        POSTED.add(thr);
    }
}
