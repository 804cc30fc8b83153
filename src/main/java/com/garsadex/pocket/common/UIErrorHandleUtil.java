package com.garsadex.pocket.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.garsadex.pocket.common.error.ErrorCodes;
import com.garsadex.pocket.common.net.RequestExecutor;

/**
 * Shows a failed request to the user as a Toast. The texts for the error codes are all kept in
 * getErrorMessage.
 */
public class UIErrorHandleUtil {

    /** The text of an error that has no text of its own. */
    static final String GENERIC_MESSAGE = "操作失败，请稍后重试";

    /** Shows the code's message; a code without one (0, no error) shows nothing. */
    public void handleError(Activity activity, int errorCode) {
        String message = getErrorMessage(activity, errorCode);
        if (!TextUtils.isEmpty(message)) {
            showErrorTips(activity, message);
        }
    }

    public void handleErrorCode(Activity activity, int errorCode) {
        handleError(activity, errorCode);
    }

    /** The text for the code; empty for 0, which is no error. */
    public String getErrorMessage(Context context, int errorCode) {
        switch (errorCode) {
            case 0:
                return "";
            case RequestExecutor.ERROR_NETWORK:
                return "网络异常，请稍后重试";
            case RequestExecutor.ERROR_BAD_RESPONSE:
                return "数据异常，请稍后重试";
            case ErrorCodes.PERMISSION_DENIED:
                return "您没有权限进行此操作";
            case ErrorCodes.ALREADY_INITED:
                return "已经初始化，无需重复操作";
            case ErrorCodes.CALL_STAT_RESTRICTED:
                return "通话统计功能受限，请联系管理员";
            case ErrorCodes.FILE_BLACK_LIST:
                return "该文件不允许上传";
            default:
                return GENERIC_MESSAGE;
        }
    }

    /** Shows the message the server gave, or the generic one when it gave none. */
    public void showErrorMessage(Activity activity, String message) {
        showErrorTips(activity, TextUtils.isEmpty(message) ? GENERIC_MESSAGE : message);
    }

    public void showErrorTips(Activity activity, String tips) {
        Toast.makeText(activity, tips, Toast.LENGTH_SHORT).show();
    }
}
