/*
 * Stand-in for the Qiniu Android SDK's Recorder (not served): where upload progress records are
 * kept so an upload can resume.
 */
package com.qiniu.android.storage;

public interface Recorder {
}
