/*
 * Stand-in for the Qiniu Android SDK's GlobalConfiguration (not served): settings shared by all
 * uploads.
 */
package com.qiniu.android.storage;

public final class GlobalConfiguration {

    private static final GlobalConfiguration INSTANCE = new GlobalConfiguration();

    /** Where the SDK would cache its DNS answers. */
    public String dnsCacheDir;

    public static GlobalConfiguration getInstance() {
        return INSTANCE;
    }
}
