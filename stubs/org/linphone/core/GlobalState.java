/*
 * Stand-in for liblinphone GlobalState (org.linphone.core, from the linphone-sdk-android AAR, which is
 * not on Maven Central): the global states of the core.
 */
package org.linphone.core;

public enum GlobalState {
    Off, Startup, On, Shutdown, Configuring, Ready
}
