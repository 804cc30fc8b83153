/*
 * Stand-in for pjsua2's pjmedia_type (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): the media types, as int constants.
 */
package org.pjsip.pjsua2;

public final class pjmedia_type {
    public static final int PJMEDIA_TYPE_AUDIO = 1;
}
