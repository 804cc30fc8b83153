package com.garsadex.pocket.utils.upload.diagnose;

import com.garsadex.pocket.utils.upload.TaskManagerBase;
import com.garsadex.pocket.utils.upload.info.UploadInfo;

/**
 * Process-wide instance that sends every upload through one UploadDispatcher backed by
 * QiniuUploader.
 */
public class UploadTaskManager extends TaskManagerBase {
    private UploadDispatcher dispatcher;
    private static UploadTaskManager instance;

    protected UploadTaskManager() {
        dispatcher = new UploadDispatcher(new QiniuUploader());
    }

    public static UploadTaskManager getInstance() {
        if (instance == null) {
            instance = new UploadTaskManager();
        }
        return instance;
    }

    /**
     * Delegates to dispatcher.removeTask, which cancels the upload when the key has a recorded
     * task id.
     */
    public boolean isPending(Object key) {
        return dispatcher.removeTask(key);
    }

    public void submit(UploadInfo info) {
        dispatcher.start2(info);
    }
}
