/*
 * Runs one file upload through the SDK's UploadManager and resends it up to three times when a try
 * fails. setup stores the file path, key, token, options and configuration, and start resets the
 * counter and makes the first try. Each try's completion goes through shouldRetry, which either
 * calls retryUpload for another try or hands the final result to the listener. The counter and the
 * stored fields are shared by every try of one start, so setup must run before start.
 */
package com.garsadex.pocket.utils.upload.diagnose;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.garsadex.pocket.BaseMoaApplication;
import com.garsadex.pocket.log.AppLog;

import org.json.JSONObject;

public class AutoSwitchUploader {
    private UploadOptions options;
    private String key;
    private String filePath;
    private String token;
    private QiniuUploadCompletion listener;
    private Configuration config;
    /**
     * Counts resends after the first try. Trace: start sets 0, and after failures it becomes 1, 2
     * and 3 before each resend; at 3 shouldRetry stops, so at most four tries run.
     */
    private int retryCount = 0;

    private boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)BaseMoaApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            AppLog.error("AutoSwitchUpload", e);
            // If connectivity can't be read, the network counts as available, so the resend goes
            // ahead.
            return true;
        }
    }

    private void retryUpload() {
        retryCount++;
        AppLog.info("AutoSwitchUpload", "Retrying upload, key: " + key + ", retry count: " + retryCount + "/3");
        doUpload(new UpCompletionHandler() {
            @Override
            public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                if (shouldRetry(responseInfo)) {
                    retryUpload();
                } else {
                    listener.complete(s, responseInfo, jsonObject);
                }
            }
        });
    }

    /**
     * A null response counts as failed, while success or cancel ends the chain before the count
     * and network checks run.
     */
    private boolean shouldRetry(ResponseInfo responseInfo) {
        if (responseInfo != null && (responseInfo.isOK() || responseInfo.isCancelled())) {
            return false;
        }
        if (retryCount >= 3) {
            AppLog.info("AutoSwitchUpload", "Reached max retry count (3), will not retry");
            return false;
        }
        if (!isNetworkAvailable()) {
            AppLog.info("AutoSwitchUpload", "Network not connected, will not retry");
            return false;
        }
        return true;
    }

    private void doUpload(UpCompletionHandler handler) {
        try {
            AppLog.info("AutoSwitchUpload", "uploadQiniu");
            UploadManager uploadManager = new UploadManager(config);
            uploadManager.put(filePath, key, token, handler, options);
        } catch (Exception e) {
            AppLog.error("AutoSwitchUpload", e);
            // Errors thrown while starting a put become an error response with code -1 and go
            // through the same handler, so they may be resent like a failed transfer.
            ResponseInfo errResp = ResponseInfo.errorInfo(-1, "qiniu upload failed");
            handler.complete(key, errResp, null);
        }
    }

    public void setup(String filePath, String key, String token, QiniuUploadCompletion listener, UploadOptions options, Configuration config) {
        this.filePath = filePath;
        this.key = key;
        this.token = token;
        this.listener = listener;
        this.options = options;
        this.config = config;
    }

    public void start() {
        retryCount = 0;
        doUpload(new UpCompletionHandler() {
            @Override
            public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                if (shouldRetry(responseInfo)) {
                    retryUpload();
                } else {
                    listener.complete(s, responseInfo, jsonObject);
                }
            }
        });
    }
}
