/*
 * Runs SIP inside the app's own process by forwarding each SipBackend call to a Pjsua2Caller that
 * the constructor creates and initializes. Beyond forwarding, it manages the audio mode. startVoip
 * records the mode in effect before its first run and switches to in-communication. stopService
 * restores the recorded mode and clears the flag, so the next start records the mode afresh.
 */
package com.garsadex.pocket.cloudsip.backend;

import android.content.Context;
import android.media.AudioManager;

import com.garsadex.pocket.cloudsip.VoipCallback;
import com.garsadex.pocket.voiplib.pjsua2.LogUtil;
import com.garsadex.pocket.voiplib.pjsua2.Pjsua2Caller;

public class LocalSipBackend implements SipBackend {
    /**
     * Audio mode captured by the first startVoip, written back by stopService.
     */
    private int audioMode;
    /**
     * Stops repeated startVoip calls from overwriting the saved mode with the
     * MODE_IN_COMMUNICATION value that the first call set.
     */
    private boolean audioModeSaved;
    private Pjsua2Caller caller;

    public LocalSipBackend(boolean withoutPowerLock, Context mContext) {
        // Logging is switched on before the caller is constructed and initialized.
        Pjsua2Caller.setLog(true);
        caller = new Pjsua2Caller(withoutPowerLock);
        caller.setContext(mContext);
        caller.init();
    }

    public boolean isInCall() {
        return caller.isInCall();
    }

    @Override
    public void stopWelcome() {
        caller.stopWelcome();
    }

    @Override
    public void clearCallback(String customTag) {
        // customTag is ignored: the in-process caller holds a single callback, and clearing sets
        // it to null, matching setVoipCallback, which also ignores the tag.
        caller.setVoipCallBack(null);
    }

    @Override
    public void unregisterAccount() {
        caller.delAccount();
    }

    @Override
    public void makeCall(String number, int isSipAxb, String callerNum) {
        caller.makeCall(number, isSipAxb, callerNum);
    }

    @Override
    public void registerAccount(String account, String pwd, String domain, String extraInfo) {
        caller.addAccount(account, pwd, domain, extraInfo);
    }

    @Override
    public String getDiagnosticInfo() {
        return caller.getDiagnosticSnapshot();
    }

    @Override
    public void setRuntimeMode(String mode) {
        caller.setSipSystemMode(mode);
    }

    @Override
    public void setDebugSimulate403(boolean enabled) {
        caller.setDebugSimulateRegister403(enabled);
    }

    @Override
    public void hangupCall() {
        caller.hangupCall();
    }

    @Override
    public void playWelcome() {
        caller.playWelcome();
    }

    @Override
    public void sendDtmf(String digit) {
        caller.sendDtmf(digit);
    }

    @Override
    public void onAppForeground() {
        caller.onAppForeground();
    }

    @Override
    public void setWelcomeInfo(int period, String extraInfo, String callerId) {
        caller.setWelcomeInfo(period, extraInfo, callerId);
    }

    @Override
    public void stopService(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMode(audioMode);
            audioModeSaved = false;
        }
    }

    @Override
    public void setVoipCallback(String customTag, VoipCallback voIPCallback) {
        caller.setVoipCallBack(voIPCallback);

    }

    @Override
    public void adjustMicVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
            // Converts the voice-call stream volume to a 0..1 fraction; for example, volume 3 of
            // max 5 gives 0.6. The 1.0f factor forces float division, since integer division would
            // yield 0 here.
            float percentage = 1.0f * currentVolume / maxVolume;
            caller.adjustMicVolume(percentage);

        }

    }

    @Override
    public void startVoip(Context context, String outFlag) {
        // Points the caller at the context passed in before the audio mode is changed.
        caller.setContext(context);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            if (!audioModeSaved) {
                audioMode = audioManager.getMode();
                audioModeSaved = true;
            }
            LogUtil.i("startVoip: setMode " + audioMode);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
    }
}
