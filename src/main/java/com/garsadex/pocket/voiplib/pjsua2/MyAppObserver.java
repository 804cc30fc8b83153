package com.garsadex.pocket.voiplib.pjsua2;

/**
 * Receives the engine's events: registration answers, call and media state changes and incoming
 * calls. They arrive on the engine's threads.
 */
public interface MyAppObserver {
    /**
     * expiration is 0 for the answer to an unregistration.
     */
    void notifyRegState(int code, String reason, long expiration);

    void notifyCallState(MyCall call);

    void notifyIncomingCall(MyCall call);

    void notifyChangeNetwork();

    void notifyCallMediaState(MyCall call);
}
