package com.garsadex.pocket.appservice.callservice;

import android.content.Context;

import com.garsadex.pocket.cloudsip.DeviceSettings;
import com.garsadex.pocket.cloudsip.SipManager;

/**
 * What the call services tell about the cloud phone's SIP engine.
 */
public class AppServiceConfig {

    private static final AppServiceConfig INSTANCE = new AppServiceConfig();

    public static AppServiceConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The engine's diagnostic snapshot (a flat JSON object), or "" while the engine is not
     * connected.
     */
    public String getSipStatusJson() {
        String json = SipManager.getInstance().getDiagnosticInfo();
        return json == null ? "" : json;
    }

    /**
     * The stored SIP system mode, resident or legacy.
     */
    public String getSipMode(Context context) {
        return DeviceSettings.getMode(context);
    }
}
