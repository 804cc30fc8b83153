/*
 * Stand-in for pjsua2's CallInfo (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): a snapshot of a call: state, last status, URIs and media.
 */
package org.pjsip.pjsua2;

public class CallInfo {
    private final int state;
    private final String stateText;
    private final int lastStatusCode;
    private final String lastReason;
    private final String localUri;
    private final String remoteUri;
    private final CallMediaInfoVector media;

    CallInfo(int state, String stateText, int lastStatusCode, String lastReason,
             String localUri, String remoteUri, CallMediaInfoVector media) {
        this.state = state;
        this.stateText = stateText;
        this.lastStatusCode = lastStatusCode;
        this.lastReason = lastReason;
        this.localUri = localUri;
        this.remoteUri = remoteUri;
        this.media = media;
    }

    public int getState() {
        return state;
    }

    public String getStateText() {
        return stateText;
    }

    public int getLastStatusCode() {
        return lastStatusCode;
    }

    public String getLastReason() {
        return lastReason;
    }

    public String getLocalUri() {
        return localUri;
    }

    public String getRemoteUri() {
        return remoteUri;
    }

    public CallMediaInfoVector getMedia() {
        return media;
    }
}
