package com.garsadex.pocket.utils.upload.info;

/**
 * One update of an upload: its key, its state, the part sent (0 to 1) and, when it failed, the
 * error code.
 */
public class UploadProgress {
    public Object key;
    public UploadState state;
    public float percent;
    public int errorCode;

    @Override
    public String toString() {
        return "UploadProgress{key=" + key + ", state=" + state + ", percent=" + percent + ", errorCode=" + errorCode + '}';
    }
}
