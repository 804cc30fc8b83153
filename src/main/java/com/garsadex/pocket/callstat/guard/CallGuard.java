package com.garsadex.pocket.callstat.guard;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

/**
 * Keeps a second call from being placed while the phone is already in one.
 */
public class CallGuard {

    /** True (and nothing is said) while the phone is in a call. */
    public static boolean intercept(Activity activity) {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int mode = audio == null ? AudioManager.MODE_NORMAL : audio.getMode();
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION;
    }
}
