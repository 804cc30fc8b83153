package com.garsadex.pocket.appservice.wtupload;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.appservice.wtupload.keeplive.WtKeepLiveService;

/**
 * Starts the work-track upload service.
 */
public class WtUploadLauncher {

    private static final String TAG = "WtUploadLauncher";

    /**
     * force also starts a running service again, so it checks its work at once; otherwise a
     * running service is left as it is. With keep-live on the service is started in the
     * foreground. A start the system refuses (background limits) is logged.
     */
    public static void start(boolean force) {
        if (!force && WtUploadManager.getInstance().isServiceRunning()) {
            return;
        }
        Context context = MoaApplication.getInstance();
        Intent intent = new Intent(context, WtUploadService.class);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && WtKeepLiveService.isKeepLiveEnabled()) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            WtLog.error(TAG, e);
        }
    }
}
