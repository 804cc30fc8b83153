/*
 * Stand-in for pjsua2's pjsua_call_media_status (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): the states of a call's media, as int constants.
 */
package org.pjsip.pjsua2;

public final class pjsua_call_media_status {
    public static final int PJSUA_CALL_MEDIA_NONE = 0;
    public static final int PJSUA_CALL_MEDIA_ACTIVE = 1;
    public static final int PJSUA_CALL_MEDIA_REMOTE_HOLD = 3;
}
