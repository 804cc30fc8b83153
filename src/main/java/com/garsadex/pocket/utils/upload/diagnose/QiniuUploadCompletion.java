package com.garsadex.pocket.utils.upload.diagnose;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.utils.FileDigest;
import com.garsadex.pocket.utils.upload.info.UploadInfo;
import com.garsadex.pocket.utils.upload.info.UploadProgress;
import com.garsadex.pocket.utils.upload.info.UploadState;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Qiniu completion handler. It clears per-key bookkeeping, then turns the result into
 * ResultCallback status 1 (success) or 2 (failed).
 */
class QiniuUploadCompletion implements UpCompletionHandler {

    private static final String TAG = "QiniuUpload";

    QiniuUploader session;

    UploadInfo task;

    ResultCallback callback;

    ResultCallback.CallbackResult<UploadProgress> resultCallback;

    UploadProgress progress;

    QiniuUploadCompletion(QiniuUploader session, UploadInfo task, UploadProgress progress, ResultCallback.CallbackResult<UploadProgress> result, ResultCallback cb) {
        this.session = session;
        this.task = task;
        this.progress = progress;
        this.resultCallback = result;
        this.callback = cb;
    }

    @Override
    public void complete(String key, ResponseInfo responseInfo, JSONObject response) {
        // Cleanup runs first on every outcome, so the key is no longer marked as cancelled
        // whatever the result. String.valueOf turns a null key into "null".
        session.cancelledKeys.remove(String.valueOf(progress.key));
        if (progress.key != null && (progress.key instanceof String)) {
            FileDigest.removeUploadKey((String) progress.key);
        }
        // A null response counts as a failure, and no errorCode is set for it. Like the other
        // failure path, the callback runs on the thread that called complete.
        if (responseInfo == null) {
            AppLog.info(TAG, String.format(Locale.ENGLISH, "{key:%s,ResponseInfo:%s, JSONObject:%s,}", key, null, response == null ? null : response.toString()));
            QiniuUploadDiagnose.reportUploadFailure(key, null, response, task);
            resultCallback.isError = true;
            resultCallback.status = 2;
            if (session.retryCounts != null && session.retryCounts.containsKey(progress.key)) {
                session.retryCounts.remove(progress.key);
            }
            callback.callback(resultCallback);
            return;
        }
        if (responseInfo.isOK()) {
            AppLog.info(TAG, "upload picture success:" + response);
            resultCallback.isError = false;
            resultCallback.status = 1;
            resultCallback.data = progress;
            if (session.retryCounts != null && session.retryCounts.containsKey(progress.key))
                session.retryCounts.remove(progress.key);
            progress.state = UploadState.SUCCESS;
            // Only the success callback is posted to the main looper. Failure callbacks run on
            // Qiniu's calling thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.callback(resultCallback);
                }
            });
        } else {
            AppLog.info(TAG,
                    String.format(Locale.ENGLISH, "{key:%s,ResponseInfo:%s, JSONObject:%s,}",
                            key, responseInfo.toString(), response != null ? response.toString() : null));
            // -1001: request timed out
            if (responseInfo.statusCode == -1001) {
                AppLog.info(TAG, String.format("Upload timeout for key: %s, error: %s", key, responseInfo.error));
            }
            // Reporting happens before the callback fires. reportUploadFailure does its own
            // filtering and rate limiting.
            QiniuUploadDiagnose.reportUploadFailure(key, responseInfo, response, task);
            resultCallback.errorCode = responseInfo.statusCode;
            resultCallback.isError = true;
            resultCallback.status = 2;
            if (session.retryCounts != null && session.retryCounts.containsKey(progress.key)) {
                session.retryCounts.remove(progress.key);
            }
            callback.callback(resultCallback);
        }
    }
}
