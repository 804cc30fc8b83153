/*
 * Lets callers start an upload with a result callback and cancel one by its key.
 */
package com.garsadex.pocket.utils.upload.diagnose;

import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.utils.upload.info.UploadInfo;

public interface UploadListener {
    void startUpload(UploadInfo info, final ResultCallback callback);
    void cancelUpload(String key);
}
