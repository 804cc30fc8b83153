package com.garsadex.pocket.appservice.wtupload;

import android.app.Application;
import android.content.Context;

import com.garsadex.pocket.async.TaskExecutors;
import com.garsadex.pocket.base.application.AppLifecycle;
import com.garsadex.pocket.base.application.config.ApplicationConfiger;
import com.garsadex.pocket.base.application.options.AppConfigs;
import com.garsadex.pocket.login.service.LoginStateChecker;
import com.garsadex.pocket.worktrack.service.WorkTrackHelper;
import com.garsadex.pocket.worktrack.service.WorkTrackManager;

import java.util.List;

/**
 * Starts the work-track upload when the program starts: with a user signed in whose work track is
 * opened, WtUploadLauncher starts the upload service (unless it runs already). The status is asked
 * of the server off the main thread.
 */
public class WtUploadAppConfiger implements ApplicationConfiger {

    private static final String TAG = "WtUploadAppConfiger";

    @Override
    public void applyConfig(Context context, AppConfigs.ConfigItem configItem) {
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycle> list) {
        list.add(new AppLifecycle() {
            @Override
            public void onPreInit(Context context) {
            }

            @Override
            public void onCreate(Application application) {
                if (!new LoginStateChecker().isLoggedIn()) {
                    return;
                }
                TaskExecutors.defaultExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (WorkTrackHelper.isWorkTrackEnabled(WorkTrackManager.getCurrentStatus())) {
                            WtLog.info(TAG, "work track is opened, start the upload");
                            WtUploadLauncher.start(false);
                        }
                    }
                });
            }

            @Override
            public void onDestroy(Application application) {
            }
        });
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> list) {
    }
}
