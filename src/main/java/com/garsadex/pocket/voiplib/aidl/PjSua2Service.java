package com.garsadex.pocket.voiplib.aidl;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.RemoteException;

import com.garsadex.pocket.cloudsip.VoipCallback;
import com.garsadex.pocket.cloudsip.model.CallRecord;
import com.garsadex.pocket.voiplib.pjsua2.LogUtil;
import com.garsadex.pocket.voiplib.pjsua2.Pjsua2Caller;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs the SIP engine (one Pjsua2Caller) in its own process for RemoteSipBackend. The engine's
 * events go to every callback the app registered under a tag; a callback whose process died is
 * dropped.
 */
public class PjSua2Service extends Service {

    private final Map<String, IPjSua2SipCallback> callbacks = new ConcurrentHashMap<>();
    private Pjsua2Caller caller;
    /**
     * The audio mode before startVoip, put back by stopVoip.
     */
    private int audioMode;

    /**
     * One delivery of an event to one callback.
     */
    private interface Event {
        void send(IPjSua2SipCallback callback) throws RemoteException;
    }

    private void dispatch(Event event) {
        for (Map.Entry<String, IPjSua2SipCallback> entry : callbacks.entrySet()) {
            try {
                event.send(entry.getValue());
            } catch (RemoteException e) {
                LogUtil.e("PjSua2Service: drop callback " + entry.getKey() + " ", e);
                ((ConcurrentHashMap<String, IPjSua2SipCallback>) callbacks).remove(entry.getKey(), entry.getValue());
            }
        }
    }

    private final VoipCallback fanOut = new VoipCallback() {
        @Override
        public void writeLog(final String s) {
            dispatch(new Event() {
                @Override
                public void send(IPjSua2SipCallback callback) throws RemoteException {
                    callback.writeLog(s);
                }
            });
        }

        @Override
        public void onStatus(final int i, final String s) {
            dispatch(new Event() {
                @Override
                public void send(IPjSua2SipCallback callback) throws RemoteException {
                    callback.onStatus(i, s);
                }
            });
        }

        @Override
        public void onCallRinging() {
            dispatch(new Event() {
                @Override
                public void send(IPjSua2SipCallback callback) throws RemoteException {
                    callback.onCallRinging();
                }
            });
        }

        @Override
        public void onCallConnected() {
            dispatch(new Event() {
                @Override
                public void send(IPjSua2SipCallback callback) throws RemoteException {
                    callback.onCallConnected();
                }
            });
        }

        @Override
        public void onCallDisconnected() {
            dispatch(new Event() {
                @Override
                public void send(IPjSua2SipCallback callback) throws RemoteException {
                    callback.onCallDisconnected();
                }
            });
        }

        @Override
        public void onError(final String s) {
            dispatch(new Event() {
                @Override
                public void send(IPjSua2SipCallback callback) throws RemoteException {
                    callback.onError(s);
                }
            });
        }

        @Override
        public void onCallRecord(CallRecord callRecord) {
            final PjSua2Record record = callRecord == null ? null : new PjSua2Record(callRecord);
            dispatch(new Event() {
                @Override
                public void send(IPjSua2SipCallback callback) throws RemoteException {
                    callback.onCallRecord(record);
                }
            });
        }

        @Override
        public void onCallHeld() {
            dispatch(new Event() {
                @Override
                public void send(IPjSua2SipCallback callback) throws RemoteException {
                    callback.onCallHeld();
                }
            });
        }
    };

    private final IPjSua2Sip.Stub binder = new IPjSua2Sip.Stub() {
        @Override
        public void setSipSystemMode(String mode) {
            caller.setSipSystemMode(mode);
        }

        @Override
        public void startVoip(String outFlag) {
            caller.setContext(PjSua2Service.this);
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioMode = audioManager.getMode();
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        }

        @Override
        public void stopVoip() {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.setMode(audioMode);
            }
        }

        @Override
        public void onAppForeground() {
            caller.onAppForeground();
        }

        @Override
        public void stopWelcome() {
            caller.stopWelcome();
        }

        @Override
        public void playWelcome() {
            caller.playWelcome();
        }

        @Override
        public void setWelcomeInfo(int open, String name, String filePath) {
            caller.setWelcomeInfo(open, name, filePath);
        }

        @Override
        public void clearCallback(String tag) {
            if (tag != null) {
                callbacks.remove(tag);
            }
            if (callbacks.isEmpty()) {
                caller.setVoipCallBack(null);
            }
        }

        /**
         * Setting the engine's callback again gives the new callback the init result at once.
         */
        @Override
        public void setVoipCallBack(String tag, IPjSua2SipCallback callback) {
            if (tag == null) {
                return;
            }
            if (callback == null) {
                callbacks.remove(tag);
            } else {
                callbacks.put(tag, callback);
            }
            caller.setVoipCallBack(callbacks.isEmpty() ? null : fanOut);
        }

        @Override
        public void delAccount() {
            caller.delAccount();
        }

        @Override
        public void addAccount(String userName, String password, String domain, String serverAddr) {
            caller.addAccount(userName, password, domain, serverAddr);
        }

        @Override
        public void makeCall(String number, int isSipAxb, String recordName) {
            caller.makeCall(number, isSipAxb, recordName);
        }

        @Override
        public void hangupCall() {
            caller.hangupCall();
        }

        @Override
        public void sendDtmf(String digit) {
            caller.sendDtmf(digit);
        }

        @Override
        public String getDiagnosticSnapshot() {
            return caller.getDiagnosticSnapshot();
        }

        @Override
        public void setDebugSimulateRegister403(boolean enabled) {
            caller.setDebugSimulateRegister403(enabled);
        }

        /**
         * Sets the microphone gain from the voice-call volume, as LocalSipBackend does.
         */
        @Override
        public void adjustMicVolume() {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                int current = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
                caller.adjustMicVolume(1.0f * current / max);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        Pjsua2Caller.setLog(true);
        caller = new Pjsua2Caller(false);
        caller.setContext(this);
        caller.init();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * The last client unbound: the engine is shut down.
     */
    @Override
    public void onDestroy() {
        callbacks.clear();
        caller.setVoipCallBack(null);
        caller.deInit();
        super.onDestroy();
    }
}
