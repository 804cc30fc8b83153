/*
 * Uploads a local file to cloud storage and reports the outcome through a ResultCallback. doUpload
 * first checks the file's digest, then fetches an upload token through FileProtobuf when the
 * caller gives none. It then builds upload options whose progress handler and cancel signal use
 * this instance's shared state, and hands the transfer to AutoSwitchUploader with a file recorder
 * on disk. The cancelledKeys map links cancelUpload to the cancel signal the SDK polls during a
 * transfer, and QiniuUploadCompletion receives the final result.
 */
package com.garsadex.pocket.utils.upload.diagnose;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.qiniu.android.common.AutoZone;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.FileRecorder;
import com.qiniu.android.storage.GlobalConfiguration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.Recorder;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.garsadex.pocket.BaseMoaApplication;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.error.ErrorCodes;
import com.garsadex.pocket.file.net.FileProtobuf;
import com.garsadex.pocket.upload.vo.FileUploadResult;
import com.garsadex.pocket.res.StringRes;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.config.AppPaths;
import com.garsadex.pocket.utils.FileDigest;
import com.garsadex.pocket.utils.hash.HashUtils;
import com.garsadex.pocket.utils.upload.info.UploadInfo;
import com.garsadex.pocket.utils.upload.info.UploadProgress;
import com.garsadex.pocket.utils.upload.info.UploadState;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QiniuUploader implements UploadListener{

    /**
     * Only read in doUpload: when a token was fetched there and this map holds the key, doUpload
     * returns with no callback and no transfer.
     */
    Map<String,Integer> retryCounts = new HashMap<>();

    /**
     * Per-key cancel flags. doUpload stores false for each key it starts, cancelUpload turns an
     * existing entry to true, and the running transfer's cancel signal reads it through
     * isCancelled2, possibly on another thread than the writer.
     */
    final Map<String,Boolean> cancelledKeys = new ConcurrentHashMap<>();
    /**
     * Marks a failed token request. UploadResultCallback writes it on an error reply and doUpload
     * writes it on an IOException; doUpload checks for it before any transfer.
     */
    private final String nullMarker = "NULL";

    static {
        // Runs once when the class loads, before any configuration is built, so the SDK's DNS
        // cache sits under the app root folder; mkdirs creates every missing folder on the path.
        GlobalConfiguration.getInstance().dnsCacheDir = AppPaths.rootDir+"/dnschache/";
        File file = new File(GlobalConfiguration.getInstance().dnsCacheDir);
        if(!file.exists()) {
            file.mkdirs();
        }
    }
    public QiniuUploader(){

    }

    /**
     * Builds the SDK configuration from the token reply's upload host, with HTTPS, connect and
     * response timeouts of 15 and 120, and up to three SDK-level retries per try. These come on
     * top of the resends in AutoSwitchUploader. The recorder and key generator let an interrupted
     * upload pick up from its saved record.
     */
    private Configuration buildConfiguration(Recorder Recorder,
                                             KeyGenerator keyGen,
                                             FileUploadResult info) {
        AppLog.info("QiniuUpload","upload fileUploadResult:"+info);
        String uploadHost = stripScheme(info.uploadHost);
        Zone customZone = buildZone(uploadHost);
        AppLog.debug("QiniuUpload","uploadHost:"+uploadHost);

        return new Configuration.Builder()
                .recorder(Recorder,keyGen)
                .zone(customZone)
                .useHttps(true)
                .connectTimeout(15)
                .responseTimeout(120)
                .retryMax(3)
                .build();
    }

    /**
     * Empty host: an AutoZone with its defaults. A host containing the query-server name tested
     * below becomes that AutoZone's query server. Any other host becomes the single fixed upload
     * host.
     */
    private Zone buildZone(String uploadHost) {
        if (TextUtils.isEmpty(uploadHost)) {
            return new AutoZone();
        }

        if (uploadHost.contains("uc.qbox.me")) {
            AutoZone zone = new AutoZone();
            zone.setUcServer(uploadHost);
            return zone;
        }

        return new FixedZone(new String[]{uploadHost});
    }

    /**
     * A key with no entry reads as not cancelled.
     */
    private boolean isCancelled2(String key) {
        Boolean value = cancelledKeys.get(key);
        if (value == null) {
            return false;
        }
        return value;
    }

    private String stripScheme(String uploadHost) {
        if (TextUtils.isEmpty(uploadHost)) return "";
        if (uploadHost.startsWith("https://")) {
            return uploadHost.substring("https://".length());
        }
        if (uploadHost.startsWith("http://")) {
            return uploadHost.substring("http://".length());
        }
        return uploadHost;
    }
    @Override
    public void cancelUpload(String key) {
        if(cancelledKeys.get(key)!=null){
            cancelledKeys.put(key,Boolean.TRUE);
        }
    }

    @Override
    public void startUpload(UploadInfo info,final ResultCallback callback) {
        // Passes no token reply, so doUpload requests a token before any transfer.
        doUpload(info,null,callback);
    }

    /**
     * The steps run in this order: empty-file check, token (fetched when none is given),
     * cancel-flag reset, then the transfer. Callback results: isError with code 2 is failure,
     * status 3 is progress, and status 1 without an error is completion without a transfer.
     */
    public void doUpload(final UploadInfo info,FileUploadResult fileUploadResult, final ResultCallback callback) {
        // The key is cast to String. It is compared with the file digest and is the map key for
        // both cancel flags and retry counts.
        final String key = (String) info.key;
        try{
            // A failed digest is only logged and the upload goes on; a digest that differs from
            // the key is logged but the file is still uploaded.
            String filehash = FileDigest.getFileHash( info.path);
            if(filehash!=null){
                // hash of an empty file
                if("Fto5o-5ea0sNMlW_75VgGJCv2AcJ".equals(filehash)){
                    AppLog.info("uploadFile_emptyFile","filePath="+info.path);
                    ResultCallback.CallbackResult<Void> callbackResult = new ResultCallback.CallbackResult<>();
                    // Failure code 2 with extra 4, and no token request or transfer takes place.
                    callbackResult.fail(2, null);
                    callbackResult.extra = 4;
                    callback.callback(callbackResult);
                    return;
                }else if(!filehash.equals(key)){
                    AppLog.info("uploadFile_notsamefile","filehash="+filehash+",key="+key);
                }
            }
        }catch(Exception e){
            AppLog.error("exception",e);
        }
        // A caller-given token skips the request below and goes straight to the cancel reset and
        // the transfer.
        String token = fileUploadResult!=null?fileUploadResult.token:"";
        if(TextUtils.isEmpty(token)) {
            final UploadResultCallback tokenResponse = new UploadResultCallback(key);
            try {
                int category = info.category;
                // The token is read as soon as this call returns, so a reply is only picked up if
                // requestUploadToken delivers its callback before returning.
                FileProtobuf.requestUploadToken(key, info.size, info.classType, category, tokenResponse);
                // An error reply sets the token to the marker "NULL", which is not empty. Trace:
                // this branch is taken, and the marker check below then reports failure instead of
                // uploading.
                if (tokenResponse.result != null && !TextUtils.isEmpty(tokenResponse.result.token)) {
                    fileUploadResult = tokenResponse.result;
                    token = fileUploadResult.token;
                } else {
                    // A missing token without an error is reported as finished (not an error,
                    // status 1, state SUCCESS), and nothing is sent.
                    ResultCallback.CallbackResult<UploadProgress> result = new ResultCallback.CallbackResult<>();
                    result.error = false;
                    result.status = 1;
                    UploadProgress uploadProgress = new UploadProgress();
                    uploadProgress.key = key;
                    uploadProgress.state = UploadState.SUCCESS;
                    result.data = uploadProgress;
                    callback.callback(result);
                    AppLog.info("QiniuUpload","SUCCESS fileUploadResult:"+tokenResponse.result+", key:"+key);
                    return;
                }
            } catch (IOException e) {
                // An IOException skips both branches above; marking the token makes the check
                // below report failure rather than upload with a leftover token.
                if (tokenResponse.result != null) {
                    tokenResponse.result.token = nullMarker;
                }
                AppLog.info("QiniuUpload",Log.getStackTraceString(e));
            }
            // Failure code 2 when no reply object exists or the token holds the marker, whether it
            // came from an error reply or an IOException.
            if (tokenResponse.result == null || nullMarker.equals(tokenResponse.result.token)) {
                ResultCallback.CallbackResult<UploadProgress> result = new ResultCallback.CallbackResult<>();
                result.fail(2, null);
                callback.callback(result);
                AppLog.info("QiniuUpload","FAILED fileUploadResult:"+tokenResponse.result+", key:"+key);
                return;
            }
            fileUploadResult = tokenResponse.result;
            token = fileUploadResult.token;
            if(retryCounts != null && retryCounts.containsKey(key)) {
                return;
            }
        }
        Boolean isCancelled = cancelledKeys.get(key);
        // A true flag left from an earlier run is cleared, so the key uploads again; a
        // cancelUpload after this point can stop the transfer.
        if(isCancelled==null || isCancelled==true){
            cancelledKeys.put(key, false);
        }
        AppLog.info("QiniuUpload","uploading file = "+info.toString());
        final UploadProgress progress = new UploadProgress();
        progress.key = key;
        final ResultCallback.CallbackResult<UploadProgress> progressResult = new ResultCallback.CallbackResult<>();
        // Empty custom parameters, no MIME type and no CRC check are passed to the options.
        HashMap<String, String> params = new HashMap<>();
        final UploadOptions uploadOptions = new UploadOptions(params, null, false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        AppLog.verbose("QiniuUpload", String.format(Locale.ENGLISH,"key = %s ; percent %f", key, percent));
                        // The same progressResult and progress objects are mutated and resent on
                        // every tick, with status 3.
                        progressResult.error=false;
                        progressResult.status= 3;
                        progress.percent = (float)percent;
                        progressResult.data=progress;
                        callback.callback(progressResult);
                    }
                }, new UpCancellationSignal() {

            @Override
            public boolean isCancelled() {
                // Polled by the SDK during the transfer. Returning true stops it with a cancelled
                // response, which AutoSwitchUploader does not resend.
                return isCancelled2(key);
            }
        });
        try{
            String diskCacheDir = AppPaths.uploadRecorderDir;
            // Saves upload progress in the recorder folder so a later try with the same record
            // name can resume.
            Recorder recorder = new FileRecorder(diskCacheDir);
            // Record names are the key, the separator "_._" and a digest: of the reversed absolute
            // path for a File, or of the path string as given, empty for null, for a String.
            KeyGenerator keyGen = new KeyGenerator() {
                @Override
                public String gen(String key, File file) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(key);
                    sb.append("_._");
                    String path = file.getAbsolutePath();
                    String result = new StringBuffer(path).reverse().toString();
                    sb.append(HashUtils.digest(result));
                    return sb.toString();
                }

                @Override
                public String gen(String key, String file) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(key);
                    sb.append("_._");
                    if (file == null) {
                        file = "";
                    }
                    sb.append(HashUtils.digest(file));
                    return sb.toString();
                }
            };
            // The listener gets this uploader, the shared progress objects and the caller's
            // callback; the final result reaches it through AutoSwitchUploader.
            QiniuUploadCompletion listener = new QiniuUploadCompletion(this, info, progress, progressResult, callback);
            Configuration config = buildConfiguration(recorder, keyGen, fileUploadResult);
            AutoSwitchUploader uploadManager = new AutoSwitchUploader();
            uploadManager.setup(info.path, key, token, listener, uploadOptions, config);
            // The SDK's put runs the transfer in the background, so progress, resends and the
            // final result arrive later through the handlers.
            uploadManager.start();
        }catch(Exception e){
            AppLog.info("QiniuUpload",Log.getStackTraceString(e));
            // Errors before the transfer starts, such as building the recorder or configuration,
            // are reported as failure code 2 through the progress result object.
            progressResult.fail(2, null);
            callback.callback(progressResult);
        }
    }


    /**
     * Collects the token reply. An error stores the marker token, and a success with data replaces
     * result with the reply; a success without data keeps the starting object.
     */
    class UploadResultCallback implements ResultCallback {
        protected FileUploadResult result = new FileUploadResult();
        private String key;

        public UploadResultCallback(String key) {
            this.key = key;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> void callback(CallbackResult<T> info) {
            if (info.error) {
                // 请求token失败
                result.token = nullMarker;
                AppLog.info("QiniuUpload",String.format(Locale.getDefault(),"get token error; key = %s; errorCode = %d",key,info.errorCode));
                // A blocked file also gets a long toast, posted to the main handler so it shows on
                // the UI thread; with no handler the toast is skipped.
                if (ErrorCodes.FILE_BLACK_LIST == info.errorCode) {
                    if (BaseMoaApplication.mainHandler != null) {
                        BaseMoaApplication.mainHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                Toast.makeText(
                                        BaseMoaApplication.getInstance(),
                                        BaseMoaApplication.getInstance()
                                        .getString(StringRes.error_file_black_list), Toast.LENGTH_LONG)
                                        .show();
                            }
                        });
                    }
                }
            } else {
                if (info.data != null) {
                    // The unchecked cast assumes the reply data is a FileUploadResult.
                    result = (FileUploadResult) info.data;
                }
            }
            AppLog.info("QiniuUpload","info.bError:"+info.error+", fileUploadResult:"+result);

        }

    }



}
