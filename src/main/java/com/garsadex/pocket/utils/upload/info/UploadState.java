package com.garsadex.pocket.utils.upload.info;

/**
 * Where an upload stands.
 */
public enum UploadState {
    PROCESS, SUCCESS, FAILED
}
