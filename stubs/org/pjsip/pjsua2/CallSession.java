/*
 * Part of the pjsua2 stand-in (org.pjsip.pjsua2, not served): the library-side state of one call
 * (pjsua's call slot), shared by the Call object and StandInPeer. State changes are reported to
 * the owning Call on the worker thread.
 */
package org.pjsip.pjsua2;

final class CallSession {
    final int id;
    final Account account;
    final boolean incoming;
    final String localUri;
    final String remoteUri;
    volatile Call owner;

    private int state;
    private String stateText;
    private int lastStatusCode;
    private String lastReason = "";
    private int mediaStatus = pjsua_call_media_status.PJSUA_CALL_MEDIA_NONE;
    private AudioMedia stream;

    CallSession(int id, Account account, boolean incoming, String localUri, String remoteUri, Call owner) {
        this.id = id;
        this.account = account;
        this.incoming = incoming;
        this.localUri = localUri;
        this.remoteUri = remoteUri;
        this.owner = owner;
        setState(incoming ? pjsip_inv_state.PJSIP_INV_STATE_INCOMING : pjsip_inv_state.PJSIP_INV_STATE_CALLING, 0, "");
    }

    synchronized CallInfo info() {
        CallMediaInfoVector media = new CallMediaInfoVector();
        if (mediaStatus != pjsua_call_media_status.PJSUA_CALL_MEDIA_NONE) {
            media.add(new CallMediaInfo(pjmedia_type.PJMEDIA_TYPE_AUDIO, mediaStatus));
        }
        return new CallInfo(state, stateText, lastStatusCode, lastReason, localUri, remoteUri, media);
    }

    synchronized int state() {
        return state;
    }

    synchronized boolean isActive() {
        return state != pjsip_inv_state.PJSIP_INV_STATE_NULL && state != pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED;
    }

    /**
     * Moves to state unless the call already ended; returns whether it moved.
     */
    synchronized boolean setState(int newState, int code, String reason) {
        if (state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
            return false;
        }
        state = newState;
        stateText = stateName(newState);
        if (code > 0) {
            lastStatusCode = code;
            lastReason = reason;
        }
        if (newState == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
            mediaStatus = pjsua_call_media_status.PJSUA_CALL_MEDIA_NONE;
            if (stream != null) {
                stream.close();
                stream = null;
            }
        }
        return true;
    }

    synchronized void activateMedia() {
        if (stream == null) {
            stream = new AudioMedia();
            stream.open();
        }
        mediaStatus = pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE;
    }

    void hangup(int code, boolean report) throws Exception {
        synchronized (this) {
            if (state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                throw new Exception("PJSIP_ESESSIONTERMINATED: call has ended");
            }
            if (incoming && (state == pjsip_inv_state.PJSIP_INV_STATE_INCOMING || state == pjsip_inv_state.PJSIP_INV_STATE_EARLY)) {
                int status = code > 0 ? code : 603;
                StandInPeer.logRequest("SIP/2.0 " + status + " " + StandInPeer.reason(status) + " " + remoteUri);
                setState(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, status, StandInPeer.reason(status));
            } else if (state == pjsip_inv_state.PJSIP_INV_STATE_CONNECTING || state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
                StandInPeer.logRequest("BYE " + remoteUri);
                setState(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, 200, "Normal call clearing");
            } else {
                StandInPeer.logRequest("CANCEL " + remoteUri);
                setState(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, 487, "Request Terminated");
            }
        }
        if (report) {
            notifyState();
        }
    }

    void hangupQuietly() {
        try {
            if (isActive()) {
                hangup(0, false);
            }
        } catch (Exception ignored) {
        }
    }

    synchronized void sendDtmf(String digits) throws Exception {
        if (state != pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED
                || mediaStatus != pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE) {
            throw new Exception("PJ_EINVALIDOP: no active audio to send DTMF on");
        }
        StandInPeer.receiveDtmf(digits);
    }

    synchronized AudioMedia audioMedia(int index) throws Exception {
        if (index != 0 || stream == null) {
            throw new Exception("PJ_EINVAL: no audio media " + index);
        }
        return stream;
    }

    /**
     * Reports expectedState to the owner on the worker thread, unless the call has moved on by
     * then.
     */
    void notifyState() {
        final int expectedState = state();
        StandInPeer.post(new Runnable() {
            @Override
            public void run() {
                deliverState(expectedState);
            }
        });
    }

    /**
     * Reports expectedState to the owner now (on the worker thread), unless the call has moved on.
     */
    void deliverState(int expectedState) {
        Call call = owner;
        if (call != null && state() == expectedState) {
            call.onCallState(new OnCallStateParam());
        }
    }

    void deliverMedia() {
        Call call = owner;
        if (call != null && isActive()) {
            call.onCallMediaState(new OnCallMediaStateParam());
        }
    }

    private static String stateName(int state) {
        switch (state) {
            case pjsip_inv_state.PJSIP_INV_STATE_CALLING:
                return "CALLING";
            case pjsip_inv_state.PJSIP_INV_STATE_INCOMING:
                return "INCOMING";
            case pjsip_inv_state.PJSIP_INV_STATE_EARLY:
                return "EARLY";
            case pjsip_inv_state.PJSIP_INV_STATE_CONNECTING:
                return "CONNECTING";
            case pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED:
                return "CONFIRMED";
            case pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED:
                return "DISCONNCTD";
            default:
                return "NULL";
        }
    }
}
