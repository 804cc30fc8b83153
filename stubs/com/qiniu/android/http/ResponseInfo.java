/*
 * Stand-in for the Qiniu Android SDK's ResponseInfo (com.qiniu:qiniu-android-sdk, not served): the
 * outcome of one upload, with the SDK's status codes (200 success, negative codes for errors the
 * client found).
 */
package com.qiniu.android.http;

import java.util.Locale;

public final class ResponseInfo {

    public static final int NetworkError = -1;
    public static final int Cancelled = -2;
    public static final int InvalidFile = -3;
    public static final int InvalidToken = -5;
    public static final int ZeroSizeFile = -6;
    public static final int TimedOut = -1001;
    public static final int UnknownHost = -1003;
    public static final int CannotConnectToHost = -1004;
    public static final int NetworkConnectionLost = -1005;

    public final int statusCode;
    public final String host;
    public final String httpVersion;
    public final String message;
    public final long timeStamp;
    public final String reqId;
    public final String xlog;
    public final String xvia;
    public final String id;
    public final String error;

    private ResponseInfo(int statusCode, String host, String reqId, String message, String error) {
        this.statusCode = statusCode;
        this.host = host;
        this.httpVersion = "HTTP/1.1";
        this.message = message;
        this.timeStamp = System.currentTimeMillis() / 1000;
        this.reqId = reqId;
        this.xlog = "";
        this.xvia = "";
        this.id = "";
        this.error = error;
    }

    /** A client-side error (negative code) with no host reached. */
    public static ResponseInfo errorInfo(int statusCode, String error) {
        return new ResponseInfo(statusCode, "", "", error, error);
    }

    /** An error of the given code while talking to host. */
    public static ResponseInfo errorInfo(int statusCode, String host, String error) {
        return new ResponseInfo(statusCode, host, "", error, error);
    }

    /** The 200 answer of host to the request reqId. */
    public static ResponseInfo successResponse(String host, String reqId) {
        return new ResponseInfo(200, host, reqId, "OK", null);
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    public boolean isCancelled() {
        return statusCode == Cancelled;
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "{ResponseInfo:%s,status:%d, reqId:%s, host:%s, error:%s}",
                id, statusCode, reqId, host, error);
    }
}
