/*
 * Stand-in for liblinphone Reason (org.linphone.core, from the linphone-sdk-android AAR, which is
 * not on Maven Central): the reasons of a call error.
 */
package org.linphone.core;

public enum Reason {
    None, NoResponse, Forbidden, Declined, NotFound, NotAnswered, Busy, IOError, Unknown
}
