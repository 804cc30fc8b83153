package com.garsadex.pocket.voiplib.pjsua2;

import android.text.TextUtils;

import org.pjsip.pjsua2.AudDevManager;
import org.pjsip.pjsua2.AudioMedia;
import org.pjsip.pjsua2.AudioMediaRecorder;
import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.CallMediaInfo;
import org.pjsip.pjsua2.CallMediaInfoVector;
import org.pjsip.pjsua2.OnCallMediaStateParam;
import org.pjsip.pjsua2.OnCallStateParam;
import org.pjsip.pjsua2.pjmedia_type;
import org.pjsip.pjsua2.pjsua_call_media_status;

/**
 * A pjsua2 call with what Pjsua2Caller keeps about it: times, the recording and its path, the
 * AXB flag and whether it is an incoming call being refused. State and media changes go to the
 * account's observer; active audio is connected to the sound device first.
 */
public class MyCall extends Call {
    private final MyAppObserver observer;
    private boolean incomingRejected;
    private AudioMediaRecorder recorder;
    private long confirmTime;
    private long createTime;
    private String recorderPath;
    private int isSipAxb;

    /**
     * callId -1 makes a new outgoing call; an id from onIncomingCall takes over that call.
     */
    public MyCall(MyAccount account, int callId) {
        super(account, callId);
        observer = account == null ? null : account.getObserver();
    }

    @Override
    public void onCallState(OnCallStateParam prm) {
        if (observer != null) {
            observer.notifyCallState(this);
        }
    }

    @Override
    public void onCallMediaState(OnCallMediaStateParam prm) {
        CallInfo ci;
        try {
            ci = getInfo();
        } catch (Exception e) {
            LogUtil.e("onCallMediaState: ", e);
            return;
        }
        CallMediaInfoVector media = ci.getMedia();
        for (int i = 0; i < media.size(); i++) {
            CallMediaInfo mi = media.get(i);
            if (mi.getType() == pjmedia_type.PJMEDIA_TYPE_AUDIO
                    && (mi.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE
                    || mi.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_REMOTE_HOLD)
                    && Pjsua2Wrapper.ep != null) {
                // Microphone to the far end, the far end to the speaker.
                try {
                    AudDevManager devices = Pjsua2Wrapper.ep.audDevManager();
                    AudioMedia audio = getAudioMedia(i);
                    devices.getCaptureDevMedia().startTransmit(audio);
                    audio.startTransmit(devices.getPlaybackDevMedia());
                } catch (Exception e) {
                    LogUtil.e("onCallMediaState: connect audio ", e);
                }
            }
        }
        if (observer != null) {
            observer.notifyCallMediaState(this);
        }
    }

    /**
     * Records both sides of the call's active audio into the recorder path. Without a path, or
     * when a recorder exists, nothing is done.
     */
    public void createRecorder(CallInfo ci) {
        if (recorder != null || TextUtils.isEmpty(recorderPath) || ci == null) {
            return;
        }
        try {
            AudioMediaRecorder created = new AudioMediaRecorder();
            created.createRecorder(recorderPath);
            recorder = created;
            CallMediaInfoVector media = ci.getMedia();
            for (int i = 0; i < media.size(); i++) {
                if (media.get(i).getType() == pjmedia_type.PJMEDIA_TYPE_AUDIO) {
                    getAudioMedia(i).startTransmit(recorder);
                }
            }
            if (Pjsua2Wrapper.ep != null) {
                Pjsua2Wrapper.ep.audDevManager().getCaptureDevMedia().startTransmit(recorder);
            }
            LogUtil.i("createRecorder: " + recorderPath);
        } catch (Exception e) {
            LogUtil.e("createRecorder: ", e);
        }
    }

    /**
     * Closes the recording; the file stays at the recorder path.
     */
    public void deleteRecorder() {
        if (recorder == null) {
            return;
        }
        recorder.delete();
        recorder = null;
    }

    public AudioMediaRecorder getRecorder() {
        return recorder;
    }

    public boolean isIncomingRejected() {
        return incomingRejected;
    }

    public void setIncomingRejected(boolean incomingRejected) {
        this.incomingRejected = incomingRejected;
    }

    /**
     * 0 until the call is answered.
     */
    public long getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(long confirmTime) {
        this.confirmTime = confirmTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getRecorderPath() {
        return recorderPath;
    }

    public void setRecorderPath(String recorderPath) {
        this.recorderPath = recorderPath;
    }

    public int getIsSipAxb() {
        return isSipAxb;
    }

    public void setIsSipAxb(int isSipAxb) {
        this.isSipAxb = isSipAxb;
    }
}
