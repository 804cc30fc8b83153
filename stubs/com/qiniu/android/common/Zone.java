/*
 * Stand-in for the Qiniu Android SDK's Zone (com.qiniu:qiniu-android-sdk, not served): where the
 * uploads go, as the host the stand-in UploadManager names in its responses.
 */
package com.qiniu.android.common;

public abstract class Zone {

    /** The upload host of this zone, e.g. "upload.qiniup.com". */
    public abstract String getUpHost();
}
