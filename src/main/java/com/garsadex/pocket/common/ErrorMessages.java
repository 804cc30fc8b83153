package com.garsadex.pocket.common;

import android.content.Context;
import android.text.TextUtils;

/**
 * The text shown for a failed request.
 */
public class ErrorMessages {

    /** The server's message when it gave one, else the text of the code. */
    public String getErrorText(Context context, int code, String message) {
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        return new UIErrorHandleUtil().getErrorMessage(context, code);
    }
}
