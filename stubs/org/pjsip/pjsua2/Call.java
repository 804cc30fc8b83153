/*
 * Stand-in for pjsua2's Call (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which
 * is not served): one call. makeCall sends the INVITE to StandInPeer, whose callee answers as
 * its setting says; the state changes (CALLING, EARLY, CONNECTING, CONFIRMED or DISCONNECTED) and
 * the media changes come back on the library's worker thread through onCallState and
 * onCallMediaState, which a subclass overrides. A Call built with the id of an incoming call
 * takes over that call.
 */
package org.pjsip.pjsua2;

public class Call {
    private final Account account;
    private CallSession session;
    private boolean deleted;

    public Call(Account acc, int callId) {
        account = acc;
        if (callId >= 0) {
            session = StandInPeer.session(callId);
            if (session != null) {
                session.owner = this;
            }
        }
    }

    public Call(Account acc) {
        this(acc, -1);
    }

    public CallInfo getInfo() throws Exception {
        return live().info();
    }

    public void makeCall(String dstUri, CallOpParam prm) throws Exception {
        if (deleted || session != null) {
            throw new Exception("PJ_EINVALIDOP: call is already in use");
        }
        if (account == null || !account.isCreated()) {
            throw new Exception("PJ_EINVAL: account is not valid");
        }
        if (dstUri == null || !dstUri.startsWith("sip:")) {
            throw new Exception("PJSIP_EINVALIDURI: " + dstUri);
        }
        session = StandInPeer.invite(this, account, dstUri);
        StandInPeer.dial(session);
    }

    /**
     * Cancels a call not yet answered (487), ends an answered one with a BYE, or answers an
     * incoming one with the given status (603 when 0).
     */
    public void hangup(CallOpParam prm) throws Exception {
        live().hangup(prm == null ? 0 : prm.getStatusCode(), true);
    }

    public void sendDtmf(CallSendDtmfParam prm) throws Exception {
        live().sendDtmf(prm.getDigits());
    }

    public AudioMedia getAudioMedia(int medIdx) throws Exception {
        return live().audioMedia(medIdx);
    }

    /**
     * Drops the object; a call still going on is hung up without further callbacks.
     */
    public synchronized void delete() {
        if (deleted) {
            return;
        }
        deleted = true;
        CallSession current = session;
        if (current != null) {
            current.owner = null;
            current.hangupQuietly();
        }
    }

    public void onCallState(OnCallStateParam prm) {
    }

    public void onCallMediaState(OnCallMediaStateParam prm) {
    }

    private CallSession live() throws Exception {
        if (deleted || session == null) {
            throw new Exception("PJSIP_ESESSIONTERMINATED: no such call");
        }
        return session;
    }
}
