/*
 * Stand-in for the Tencent IM UIKit core's ToastUtil (com.tencent.qcloud.tuicore, which pulls in the
 * IM SDK): shows a short Toast through the application context.
 */
package com.tencent.qcloud.tuicore.util;

import android.widget.Toast;

import com.garsadex.pocket.MoaApplication;

public class ToastUtil {

    public static void toastShortMessage(String message) {
        Toast.makeText(MoaApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
