/*
 * Stand-in for the Qiniu Android SDK's UpCompletionHandler (not served).
 */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {

    /** The outcome of the upload of key; response is the server's JSON on success, else null. */
    void complete(String key, ResponseInfo info, JSONObject response);
}
