/*
 * Stand-in for liblinphone RegistrationState (org.linphone.core, from the linphone-sdk-android AAR, which is
 * not on Maven Central): the states of a proxy registration.
 */
package org.linphone.core;

public enum RegistrationState {
    None, Progress, Ok, Cleared, Failed
}
