/*
 * Stand-in for liblinphone CoreListenerStub (org.linphone.core, from the linphone-sdk-android AAR, which is
 * not on Maven Central): the listener of the events of a core, with empty defaults.
 */
package org.linphone.core;

public class CoreListenerStub {
    public void onCallStateChanged(Core core, Call call, Call.State state, String message) {
    }

    public void onRegistrationStateChanged(Core core, ProxyConfig proxyConfig, RegistrationState state, String message) {
    }

    public void onGlobalStateChanged(Core core, GlobalState state, String message) {
    }

    public void onDtmfReceived(Core core, Call call, int dtmf) {
    }
}
