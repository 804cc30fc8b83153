/*
 * Process-wide facade that forwards SIP operations to one SipBackend, chosen when the singleton is
 * first built. The default mode gives a RemoteSipBackend that binds to a service; any other mode
 * gives a LocalSipBackend that drives the caller in-process. Most methods log and delegate, while
 * mode and device settings go through DeviceSettings. setBackendMode and setAppContext only take
 * effect if called before the first getInstance, because the holder class constructs the instance
 * once, on first access.
 */
package com.garsadex.pocket.cloudsip;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.garsadex.pocket.cloudsip.backend.LocalSipBackend;
import com.garsadex.pocket.cloudsip.backend.RemoteSipBackend;
import com.garsadex.pocket.cloudsip.backend.SipBackend;

public class SipManager {

    public static final String TAG = "d";
    // Backend mode that selects the remote (service process) backend
    private static final int TYPE_PJ_SIP_REMOTE = 3;
    /**
     * Read only by the private constructor, so changing it after the first getInstance leaves the
     * existing backend in place.
     */
    private static int backendMode = TYPE_PJ_SIP_REMOTE;

    private SipBackend backend;
    /**
     * Handed to LocalSipBackend at construction, so in local mode it must be set before the first
     * getInstance.
     */
    private static Context appContext;

    /**
     * Holder idiom: SingletonHolder is initialized on the first call, and the JVM runs class
     * initialization exactly once without explicit locking.
     */
    public static SipManager getInstance() {
        return SingletonHolder.instance;
    }

    public static void setAppContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static void setBackendMode(int mode) {
        backendMode = mode;
    }

    public String getDiagnosticInfo() {
        return backend.getDiagnosticInfo();
    }

    public String getMode(Context context) {
        return DeviceSettings.getMode(context);
    }

    public void onAppForeground() {
        Log.i(TAG, "[CloudPhoneSip] onAppForeground");
        backend.onAppForeground();
    }

    public void adjustMicVolume(Context context) {
        backend.adjustMicVolume(context);
    }

    /**
     * Exceptions from the backend are caught and printed here rather than propagated, unlike the
     * other delegating methods.
     */
    public void makeCall(String number, int isSipAxb, String caller) {
        try {
            Log.i(TAG, "outCall 拨打电话:" + number + ", isSipAxb " + isSipAxb);
            backend.makeCall(number, isSipAxb, caller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playWelcome() {
        backend.playWelcome();
    }

    public void registerAccount(String account, String pwd, String domain, String extraInfo) {
        Log.i(TAG, "register  注册sip账号   account:" + account + "      domain:" + domain);
        backend.registerAccount(account, pwd, domain, extraInfo);
    }

    public void clearCallback(String customTag) {
        backend.clearCallback(customTag);
    }


    @SuppressWarnings("deprecation")
    public void setSpeakerphone(Context context, boolean on) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(on);
        }
    }

    public void sendDtmf(String digit) {
        backend.sendDtmf(digit);
    }

    public void setDebugSimulate403(boolean enabled) {
        Log.i(TAG, "[CloudPhoneSip] setDebugSimulateRegister403  enabled:" + enabled);
        backend.setDebugSimulate403(enabled);
    }

    public void setRuntimeSipSystemMode(String mode) {
        Log.i(TAG, "[CloudPhoneSip] setRuntimeSipSystemMode  mode:" + mode);
        backend.setRuntimeMode(mode);
    }

    public void setSipSystemMode(Context context, String mode) {
        Log.i(TAG, "[CloudPhoneSip] setSipSystemMode  mode:" + mode);
        // Only a valid mode is persisted; the mode is then reread from storage so the backend
        // receives the normalized value, e.g. "Legacy " arrives as "legacy".
        if (DeviceSettings.setMode(context, mode)) {
            setRuntimeSipSystemMode(DeviceSettings.getMode(context));
        }
    }

    public void setVoipCallback(String customTag, VoipCallback voIPCallback) {
        backend.setVoipCallback(customTag, voIPCallback);
    }

    public void setWelcomeInfo(int period, String extraInfo, String callerId) {
        backend.setWelcomeInfo(period, extraInfo, callerId);
    }

    public void startVoip(Context context, String outFlag) {
        Log.i(TAG, "startVoip  开启服务");
        backend.startVoip(context, outFlag);
    }

    public void stopService(Context context) {
        Log.i(TAG, "关闭服务");
        backend.stopService(context);
    }

    public void stopWelcome() {
        backend.stopWelcome();
    }

    public void terminateCall() {
        Log.i(TAG, "terminateCall 挂断电话");
        backend.hangupCall();

    }

    public void unregisterAccount() {
        Log.i(TAG, "注销账号");
        backend.unregisterAccount();
    }

    public boolean isSipInactive() {
        return false;
    }

    public boolean isResidentMode(Context context) {
        return DeviceSettings.isResidentMode(context);
    }

    private SipManager() {
        // Any value other than TYPE_PJ_SIP_REMOTE selects the local backend, which receives
        // whatever appContext holds at this moment, possibly null.
        if (backendMode != TYPE_PJ_SIP_REMOTE) {
            backend = new LocalSipBackend(false, appContext);
        } else {
            backend = new RemoteSipBackend();
        }
    }

    private static class SingletonHolder {
        private static SipManager instance = new SipManager();
    }
}
