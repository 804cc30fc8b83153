package com.garsadex.pocket.utils.upload.diagnose;

import android.text.TextUtils;

import com.qiniu.android.http.ResponseInfo;
import com.garsadex.pocket.BaseMoaApplication;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.utils.AppVersionUtils;
import com.garsadex.pocket.utils.NetworkUtils;
import com.garsadex.pocket.utils.upload.info.UploadInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Builds one-line Bugly reports for failed Qiniu uploads and rate-limits them. Every call returns
 * a trace id, so logs can be matched up even when nothing is posted.
 */
public final class QiniuUploadDiagnose {
    private static final String TAG = "QiniuUploadDiagnose";
    private static final String EVENT_UPLOAD_FAILED = "QiniuUploadFailed";
    private static final int MAX_VALUE_LENGTH = 180;
    /**
     * 10 * 60 * 1000 = 600000 ms, the minimum gap between reports that share a status and host.
     */
    private static final long REPORT_INTERVAL_MS = 10L * 60L * 1000L;

    /**
     * Shared across threads. It maps each buildRateLimitKey value to the time of its last posted
     * report. Entries are never removed, so the map grows with each new status and host pair.
     */
    private static final ConcurrentHashMap<String, Long> sLastReportTimes = new ConcurrentHashMap<>();

    /**
     * Produces "key=value, key=value" text with the fields in this order. A null uploadInfo,
     * responseInfo or response gives empty or "null" fields instead of throwing.
     */
    private static String buildDiagnoseReport(String traceId, String key, ResponseInfo responseInfo,
                                              JSONObject response, UploadInfo uploadInfo) {
        StringBuilder content = new StringBuilder();
        appendField(content, "trace_id", traceId);
        appendField(content, "qiniu_key", maskKey(key));
        appendField(content, "qiniu_sdk", "8.5.3.1");
        appendField(content, "app_version", "8.3.30");
        appendField(content, "svn_version", AppVersionUtils.getSvnVersion());
        appendField(content, "network_type", getNetworkType());
        appendField(content, "upload_size", String.valueOf(getUploadSize(uploadInfo)));
        appendField(content, "upload_type", uploadInfo == null ? "" : String.valueOf(uploadInfo.uploadType));
        appendField(content, "class_type", uploadInfo == null || uploadInfo.classType == null ? "" : uploadInfo.classType.name());

        if (responseInfo == null) {
            appendField(content, "response_info", "null");
        } else {
            appendField(content, "status", String.valueOf(responseInfo.statusCode));
            appendField(content, "host", responseInfo.host);
            appendField(content, "http_version", responseInfo.httpVersion);
            appendField(content, "message", responseInfo.message);
            appendField(content, "time_stamp", String.valueOf(responseInfo.timeStamp));
            appendField(content, "req_id", responseInfo.reqId);
            appendField(content, "xlog", responseInfo.xlog);
            appendField(content, "xvia", responseInfo.xvia);
            appendField(content, "client_id", responseInfo.id);
            appendField(content, "error", responseInfo.error);
        }

        appendField(content, "response_json", response == null ? "" : response.toString());
        return content.toString();
    }

    /**
     * The separator is written before every field except the first, so the text never starts or
     * ends with ", ".
     */
    private static void appendField(StringBuilder content, String key, String value) {
        if (content.length() > 0) {
            content.append(", ");
        }
        content.append(key).append('=').append(sanitize(value));
    }

    /**
     * Null becomes empty. CR and LF become spaces so a value cannot break the single-line report,
     * and values are cut to 180 chars.
     */
    private static String sanitize(String value) {
        if (value == null) {
            return "";
        }
        String clean = value.replace('\n', ' ').replace('\r', ' ');
        if (clean.length() <= MAX_VALUE_LENGTH) {
            return clean;
        }
        return clean.substring(0, MAX_VALUE_LENGTH);
    }

    /**
     * Keys of 12 chars or fewer are shown in full. Longer keys keep their first and last six
     * chars, so a 20-char key becomes 6 + 4 + 6 = 16 chars.
     */
    private static String maskKey(String key) {
        String safeKey = sanitize(key);
        if (safeKey.length() <= 12) {
            return safeKey;
        }
        return safeKey.substring(0, 6) + "****" + safeKey.substring(safeKey.length() - 6);
    }

    /**
     * Any failure here is logged and yields an empty value, so building the report never throws at
     * this step.
     */
    private static String getNetworkType() {
        try {
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType(BaseMoaApplication.getInstance());
            return networkType == null ? "" : networkType.name();
        } catch (Throwable tr) {
            AppLog.error(TAG, tr);
            return "";
        }
    }

    /**
     * Uses the recorded size when it is positive. Otherwise it uses the file length on disk, or 0
     * when there is no path or no file.
     */
    private static long getUploadSize(UploadInfo uploadInfo) {
        if (uploadInfo == null) {
            return 0;
        }
        if (uploadInfo.size > 0) {
            return uploadInfo.size;
        }
        if (TextUtils.isEmpty(uploadInfo.path)) {
            return 0;
        }
        try {
            File file = new File(uploadInfo.path);
            return file.exists() ? file.length() : 0;
        } catch (Throwable tr) {
            AppLog.error(TAG, tr);
            return 0;
        }
    }

    // Only network level failures (timeouts, connection problems) are reported
    private static boolean shouldReport(ResponseInfo responseInfo) {
        if (responseInfo == null) {
            return true;
        }
        switch (responseInfo.statusCode) {
            case -1001:
            case -1:
            case -1003:
            case -1004:
            case -1005:
                return true;
            default:
                return false;
        }
    }

    private static String buildRateLimitKey(ResponseInfo responseInfo) {
        if (responseInfo == null) {
            return "null_response";
        }
        // For example, a status of -1001 with a blank host gives the key "-1001_empty_host".
        String host = TextUtils.isEmpty(responseInfo.host) ? "empty_host" : responseInfo.host;
        return responseInfo.statusCode + "_" + host;
    }

    private static String getStatusText(ResponseInfo responseInfo) {
        return responseInfo == null ? "null" : String.valueOf(responseInfo.statusCode);
    }

    static String reportUploadFailure(String key, ResponseInfo responseInfo, JSONObject jsonObject,
                                      UploadInfo uploadInfo) {
        // The id is created before any filtering, so callers get one even when the report is
        // skipped.
        String traceId = UUID.randomUUID().toString();
        if (!shouldReport(responseInfo)) {
            return traceId;
        }

        String rateLimitKey = buildRateLimitKey(responseInfo);
        long now = System.currentTimeMillis();
        Long lastReportTime = sLastReportTimes.get(rateLimitKey);
        if (lastReportTime != null && now - lastReportTime < REPORT_INTERVAL_MS) {
            AppLog.info(TAG, "skip Bugly report by rate limit, key=" + rateLimitKey + ", traceId=" + traceId);
            return traceId;
        }
        // The time is stored before posting, so a post that throws still starts the interval for
        // this key.
        sLastReportTimes.put(rateLimitKey, now);

        String diagnoseContent = buildDiagnoseReport(traceId, key, responseInfo, jsonObject, uploadInfo);
        // A posting failure is only logged, so this method never throws back into the upload
        // completion handler.
        try {
            CrashReport.postCatchedException(new UploadFailedException(diagnoseContent), Thread.currentThread(), false);
            AppLog.info(TAG, "post Bugly qiniu upload diagnose, traceId=" + traceId + ", status=" + getStatusText(responseInfo));
        } catch (Throwable tr) {
            AppLog.error(TAG, tr);
        }
        return traceId;
    }

    /**
     * Only carries the report text, prefixed with EVENT_UPLOAD_FAILED, as the message of a caught
     * exception. It is never thrown.
     */
    private static final class UploadFailedException extends RuntimeException {

        UploadFailedException(String diagnoseContent) {
            super(String.format(Locale.ENGLISH, "%s: %s", EVENT_UPLOAD_FAILED, diagnoseContent));
        }
    }
}
