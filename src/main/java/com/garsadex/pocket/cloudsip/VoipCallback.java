/*
 * Receives SIP events from a backend: log lines, status codes, ringing, connection, disconnection,
 * hold, errors and finished call records.
 */
package com.garsadex.pocket.cloudsip;

import com.garsadex.pocket.cloudsip.model.CallRecord;

public interface VoipCallback {
    void writeLog(String s);

    void onStatus(int i, String s);

    void onCallRinging();

    void onCallConnected();

    void onCallDisconnected();

    void onError(String s);

    void onCallRecord(CallRecord callRecord);

    void onCallHeld();
}
