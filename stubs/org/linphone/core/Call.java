/*
 * Stand-in for liblinphone Call (org.linphone.core, from the linphone-sdk-android AAR, which is
 * not on Maven Central): a call and its states.
 */
package org.linphone.core;

public interface Call {
    enum State {
        Idle, IncomingReceived, OutgoingInit, OutgoingProgress, OutgoingRinging, Connected,
        StreamsRunning, Paused, Error, End, Released
    }

    ErrorInfo getErrorInfo();
}
