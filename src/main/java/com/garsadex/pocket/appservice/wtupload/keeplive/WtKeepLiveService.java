package com.garsadex.pocket.appservice.wtupload.keeplive;

import android.app.Service;

import com.garsadex.pocket.BaseMoaApplication;
import com.garsadex.pocket.appservice.wtupload.WtUploadManager;

/**
 * A service that, when keep-live is turned on (preference key_wtupload_keep_live), runs in the
 * foreground from its creation; keepLivePlan is null otherwise.
 */
public abstract class WtKeepLiveService extends Service {

    public static final String KEY_KEEP_LIVE = "key_wtupload_keep_live";

    protected KeepLivePlan keepLivePlan;

    public static boolean isKeepLiveEnabled() {
        return BaseMoaApplication.getInstance().getPreferences().getBoolean(KEY_KEEP_LIVE, false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (isKeepLiveEnabled()) {
            keepLivePlan = new KeepLivePlan();
            keepLivePlan.apply(this, WtUploadManager.getIdleConfig(this), false);
        }
    }

    @Override
    public void onDestroy() {
        if (keepLivePlan != null) {
            keepLivePlan.release(this);
            keepLivePlan = null;
        }
        super.onDestroy();
    }
}
