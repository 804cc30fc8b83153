package com.garsadex.pocket.utils.upload.diagnose;

import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.task.UploadRunnable;
import com.garsadex.pocket.utils.upload.info.UploadInfo;
import com.garsadex.pocket.utils.upload.info.UploadProgress;
import com.garsadex.pocket.utils.upload.info.UploadState;

import java.util.HashMap;
import java.util.Map;

/**
 * Queues uploads by type and turns raw ResultCallback results into UploadTaskState updates
 * published through UploadTaskManager.
 */
public class UploadDispatcher {

    /**
     * Maps an upload key to its queue task id. Type 3 stores 0 under String.valueOf(key).
     */
    private Map<Object,Long> taskIds = new HashMap<>();
    private UploadListener executor;

    public UploadDispatcher(UploadListener executor) {
        this.executor = executor;
    }

    /**
     * Cancels only keys that have a recorded task id. The return value is always false.
     */
    public boolean removeTask(Object key) {
        if (taskIds != null) {
            Long taskId = taskIds.get(key);
            if (taskId != null) {
                if (executor != null) executor.cancelUpload((String) key);
            }
        } else {
            executor.cancelUpload((String) key);
        }
        return false;
    }

    /**
     * Types 1, 2 and 4 go to UploadRunnable queues and type 3 starts a new thread. Any other
     * uploadType is ignored.
     */
    public void start2(final UploadInfo info) {
        final UploadTaskState state = new UploadTaskState(info.key);
        final ResultCallback callback = new ResultCallback() {

            private void removeTaskId(UploadInfo uploadInfo) {
                if (taskIds != null && taskIds.containsKey(uploadInfo.key)) {
                    taskIds.remove(uploadInfo.key);
                }
            }

            // status: 1 = success, 2 = failed, 3 = in progress
            @Override
            public <T> void callback(CallbackResult<T> result) {
                // Any error marks the task failed whatever its status. It returns before the
                // status branches run.
                if (result.isError) {
                    if (state != null)  {
                        state.errorCode = result.errorCode;
                        state.fail();
                    }
                    return;
                }
                // Success is published only when data is an UploadProgress. Otherwise nothing is
                // sent.
                if (result.status == 1) {
                    if (state != null && result.data != null && (result.data instanceof UploadProgress)) {
                        removeTaskId(info);
                        state.succeed((UploadProgress) result.data);
                    }
                } else if (result.status == 3) {
                    if (state != null && result.data != null && (result.data instanceof UploadProgress))
                        state.process((UploadProgress) result.data);
                } else if ((result.status == 2) &&
                        state != null) {
                    removeTaskId(info);
                    state.errorCode = result.errorCode;
                    state.fail();
                }
            }
        };

        UploadRunnable runner = new UploadRunnable() {
            @Override
            public void execute() {
                if (info.uploadType == 4) {
                    AppLog.moduleInfo("CR", "cr_upload", " callrecord file_upload thread run....");
                }
                if (executor != null) executor.startUpload(info, callback);
            }
        };
        if (1 == info.uploadType) {
            Long taskId = runner.enqueueImage(callback);
            taskIds.put(info.key, taskId);
        } else if (2 == info.uploadType) {
            Long taskId = runner.enqueueVideo(callback);
            taskIds.put(info.key, taskId);
        } else if (4 == info.uploadType) {
            Long taskId = runner.enqueueCallRecord(callback);
            taskIds.put(info.key, taskId);
        } else if (3 == info.uploadType) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (executor != null) {
                        executor.startUpload(info, callback);
                        // Recorded only after startUpload returns, keyed by the string form of
                        // info.key.
                        taskIds.put(String.valueOf(info.key), 0L);
                    }
                }
            });
            thread.start();
        }
    }


    /**
     * Keeps the last reported progress so fail() can reuse it. fail() creates a fresh
     * UploadProgress only when no progress has been reported yet.
     */
    private class UploadTaskState {
        public Object key;
        public int errorCode;
        private UploadProgress progress;

        public UploadTaskState(Object k) {
            key = k;
        }

        public void fail() {
            if (progress == null) {
                progress = new UploadProgress();
                progress.key = key;
            }
            progress.state = UploadState.FAILED;
            progress.errorCode = errorCode;
            UploadTaskManager.getInstance().notifyUpdate(key, progress);
        }

        public void process(UploadProgress prog) {
            progress = prog;
            progress.state = UploadState.PROCESS;
            UploadTaskManager.getInstance().notifyUpdate(key, progress);
        }

        public void succeed(UploadProgress progress) {
            this.progress = progress;
            this.progress.state = UploadState.SUCCESS;
            UploadTaskManager.getInstance().notifyUpdate(key, this.progress);
        }
    }

}
