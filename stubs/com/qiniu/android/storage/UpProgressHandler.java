/*
 * Stand-in for the Qiniu Android SDK's UpProgressHandler (not served).
 */
package com.qiniu.android.storage;

public interface UpProgressHandler {

    /** The part of the file sent so far, from 0 to 1. */
    void progress(String key, double percent);
}
