/*
 * Stand-in for the Qiniu Android SDK's UpCancellationSignal (not served).
 */
package com.qiniu.android.storage;

public interface UpCancellationSignal {

    /** Asked before each block is sent; true stops the upload. */
    boolean isCancelled();
}
