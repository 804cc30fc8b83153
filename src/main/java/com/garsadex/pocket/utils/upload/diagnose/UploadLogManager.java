package com.garsadex.pocket.utils.upload.diagnose;

import android.text.TextUtils;
import android.util.Log;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.FileRecorder;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.garsadex.pocket.BaseMoaApplication;
import com.garsadex.pocket.DeviceInfo;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.core.AppPaths;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.utils.DirUtils;
import com.garsadex.pocket.utils.FileDigest;
import com.garsadex.pocket.utils.LogCleaner;
import com.garsadex.pocket.utils.LogCollector;
import com.garsadex.pocket.utils.ZipUtils;
import com.garsadex.pocket.utils.crypto.HashUtils;
import com.garsadex.pocket.utils.upload.info.UploadProgress;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Cleans, zips and uploads the app log directory to Qiniu. The outcome goes to a ResultCallback as
 * status 1 or 2.
 */
public class UploadLogManager {

    private static UploadLogManager instance;

    protected UploadLogManager() {
    }

    /**
     * Builds date_Android_company_uin_uid_deviceId_key, which is the Qiniu object key. The date is
     * local time in seconds, so two uploads in the same second with the same key would get the
     * same name.
     */
    private String buildLogName(String responseKey){
        String date = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        long uin = DeviceInfo.getUin();
        long uid = DeviceInfo.getUid();
        String device = DeviceInfo.getDeviceId();
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(date).append("_");
        stringBuilder.append("Android").append("_");
        stringBuilder.append(BaseMoaApplication.getInstance().getUserConfig().get("company")).append("_");
        stringBuilder.append(uin).append("_");
        stringBuilder.append(uid).append("_");
        stringBuilder.append(device).append("_");
        stringBuilder.append(responseKey);
        String logName = stringBuilder.toString();
        Log.d("UploadLogManager", "generateLogNameWithKey: " + logName);
        return logName;
    }

    public static UploadLogManager getInstance() {
        if (instance == null) {
            instance = new UploadLogManager();
        }
        return instance;
    }

    /**
     * Returns null on any setup failure, and callers must check for it. The FileRecorder keeps
     * upload records under uploadRecorderDir so the SDK can resume.
     */
    private UploadManager createUploadManager() {
        try {
            String recorderFile = AppPaths.uploadRecorderDir;
            FileRecorder recorder = new FileRecorder(recorderFile);

            // Record names combine the upload key with a hash of the reversed absolute path, so
            // the same key used for a different file gets its own record.
            KeyGenerator keyGenerator = new KeyGenerator() {
                @Override
                public String gen(String key, File file) {
                    return key + "_._" + HashUtils.hash(new StringBuffer(file.getAbsolutePath()).reverse().toString());
                }

                @Override
                public String gen(String key, String data) {
                    String etag = HashUtils.hash(data == null ? "" : data);
                    return key + "_._" + etag;
                }
            };
            Configuration.Builder builder = new Configuration.Builder().recorder(recorder, keyGenerator);
            // Always uses this single upload host over HTTPS instead of a zone lookup.
            builder.zone(new FixedZone(new String[]{"upload.qiniup.com"}));
            builder.useHttps(true);
            Configuration configuration = builder.build();
            UploadManager uploadManager = new UploadManager(configuration);
            return uploadManager;
        } catch (Exception e) {
            Log.e("UploadLogManager", "getQNUploadManager: ", e);
            return null;
        }
    }


    /**
     * Returns the archive path, which is logDir + ".zip" beside the directory. It returns null if
     * logDir is empty or zipping fails.
     */
    private String zipLogDir(){
        String logDir = AppPaths.logDir;
        if (TextUtils.isEmpty(logDir)){
            AppLog.info("UploadLogManager", "get log file failed ; logDir = " + logDir);
            return null;
        }
        ZipUtils zipUtils = new ZipUtils();
        String fileName = logDir + ".zip";
        boolean result = zipUtils.zip(logDir, fileName);
        if (!result) {
            AppLog.info("UploadLogManager", "zip log file failed ; logDir = " + logDir);
            return null;
        }
        // 删除数据库文件
        DirUtils.delete(new File(logDir + File.separator + "db"));
        return fileName;
    }


    private void uploadLogs(final ResultCallback callback){
        // Zipping runs on the caller's thread. uploadLogsAsync keeps it off the UI thread.
        String fileName = zipLogDir();
        if (TextUtils.isEmpty(fileName)) {
            AppLog.info("UploadLogManager", "get log file failed ; fileName = " + fileName);
            ResultCallback.CallbackResult result = new ResultCallback.CallbackResult();
            result.isError = true;
            callback.callback(result);
            return;
        }
        // The FileDigest key of the zip becomes the last part of the object name.
        String filePathUploadKey = FileDigest.getUploadKey(fileName);
        String logName = buildLogName(filePathUploadKey);
        Log.d("UploadLogManager", "realUploadLog: "+ fileName + " " +logName);
        UploadProgress uploadProgress = new UploadProgress();
        // qiniu upload key
        uploadProgress.key = logName;
        final ResultCallback.CallbackResult<UploadProgress> result = new ResultCallback.CallbackResult<UploadProgress>();
        HashMap<String,String> params = new HashMap<>();
        UpProgressHandler upProgressHandler = new UpProgressHandler() {
            @Override
            public void progress(String s, double v) {

            }
        };
        UpCancellationSignal upCancellationSignal = new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        };
        // No extra params, no MIME type and no CRC check. Progress is ignored and the cancel
        // signal always returns false.
        UploadOptions uploadOptions = new UploadOptions(params, null, false, upProgressHandler, upCancellationSignal);

        UploadManager uploadManager = createUploadManager();
        if (uploadManager == null){
            AppLog.info("UploadLogManager", "uploadManager is null");
            result.isError = true;
            result.status = 2;
            callback.callback(result);
            return;
        }

        uploadManager.put(fileName, logName, "YOUR_QINIU_UPLOAD_TOKEN",
                 new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo responseInfo, JSONObject response) {
                        // Both branches report through the callback, using the same 1 = success
                        // and 2 = failed codes as the dispatcher.
                        if (responseInfo.isOK()) {
                            result.isError = false;
                            result.status = 1;
                            result.data = uploadProgress;
                            callback.callback(result);
                        } else {
                            // upload log result
                            result.isError = true;
                            result.status = 2;
                            callback.callback(result);
                        }
                    }
                }, uploadOptions);

    }


    /**
     * Runs cleanup, collection and upload on a new thread and delivers the result on the
     * activity's UI thread. AppLog.flush runs before zipping so buffered entries reach the
     * archive.
     */
    public static void uploadLogsAsync(final BaseFragmentActivity activity, final ResultCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // 整理日志，并删除旧日志
                LogCleaner cleaner = new LogCleaner();
                cleaner.cleanAppLogs();
                cleaner.cleanCrashLogs();
                cleaner.cleanTraceLogs();
                cleaner.cleanCacheLogs();
                cleaner.cleanOldLogs();
                LogCollector.collect(BaseMoaApplication.getInstance());
                AppLog.flush();
                // upload log
                UploadLogManager.getInstance().uploadLogs(new ResultCallback() {

                    @Override
                    public <T> void callback(final CallbackResult<T> result) {
                        // Moved to the UI thread so callers can update views directly.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.callback(result);

                            }
                        });
                    }
                });

            }
        });
        thread.start();
    }



}
