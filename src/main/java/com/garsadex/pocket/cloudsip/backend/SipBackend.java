/*
 * Operations a SIP implementation provides to SipManager: service start and stop, account
 * registration, calls and DTMF, welcome playback, callbacks keyed by a tag, runtime mode,
 * diagnostics and microphone volume. LocalSipBackend runs them in-process, while RemoteSipBackend
 * forwards them to a bound service.
 */
package com.garsadex.pocket.cloudsip.backend;

import android.content.Context;

import com.garsadex.pocket.cloudsip.VoipCallback;

public interface SipBackend {
    void stopWelcome();

    void clearCallback(String customTag);

    void unregisterAccount();

    void makeCall(String number, int isSipAxb, String callerNum);

    void registerAccount(String account, String pwd, String domain, String extraInfo);

    String getDiagnosticInfo();

    void setRuntimeMode(String mode);

    void setDebugSimulate403(boolean enabled);

    void hangupCall();

    void playWelcome();

    void sendDtmf(String digit);

    void onAppForeground();

    void setWelcomeInfo(int period, String extraInfo, String callerId);

    void stopService(Context context);

    void setVoipCallback(String customTag, VoipCallback voIPCallback);

    void adjustMicVolume(Context context);

    void startVoip(Context context, String outFlag);
}
