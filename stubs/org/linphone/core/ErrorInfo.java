/*
 * Stand-in for liblinphone ErrorInfo (org.linphone.core, from the linphone-sdk-android AAR, which is
 * not on Maven Central): the error of a call.
 */
package org.linphone.core;

public interface ErrorInfo {
    Reason getReason();
}
