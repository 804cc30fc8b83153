package com.garsadex.pocket.task;

import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.log.AppLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Work of an upload, run on one of three queues (images, videos, call records). Each queue runs
 * its work one at a time, in order. If execute() throws, the callback gets a failure (status 2).
 */
public abstract class UploadRunnable implements Runnable {

    private static final ExecutorService IMAGE_QUEUE = Executors.newSingleThreadExecutor();
    private static final ExecutorService VIDEO_QUEUE = Executors.newSingleThreadExecutor();
    private static final ExecutorService CALL_RECORD_QUEUE = Executors.newSingleThreadExecutor();
    private static final AtomicLong ids = new AtomicLong();

    private ResultCallback callback;

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (RuntimeException e) {
            AppLog.error("UploadRunnable", e);
            ResultCallback.CallbackResult<Void> result = new ResultCallback.CallbackResult<>();
            result.fail(2, e.toString()).status = 2;
            callback.callback(result);
        }
    }

    /**
     * Queues this work with the images; returns its task id.
     */
    public Long enqueueImage(ResultCallback callback) {
        return enqueue(IMAGE_QUEUE, callback);
    }

    public Long enqueueVideo(ResultCallback callback) {
        return enqueue(VIDEO_QUEUE, callback);
    }

    public Long enqueueCallRecord(ResultCallback callback) {
        return enqueue(CALL_RECORD_QUEUE, callback);
    }

    private Long enqueue(ExecutorService queue, ResultCallback callback) {
        this.callback = callback;
        long id = ids.incrementAndGet();
        queue.execute(this);
        return id;
    }
}
