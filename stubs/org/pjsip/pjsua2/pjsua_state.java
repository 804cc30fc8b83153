/*
 * Stand-in for pjsua2's pjsua_state (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): the library states Endpoint.libGetState answers, as int constants.
 */
package org.pjsip.pjsua2;

public final class pjsua_state {
    public static final int PJSUA_STATE_NULL = 0;
    public static final int PJSUA_STATE_CREATED = 1;
    public static final int PJSUA_STATE_INIT = 2;
    public static final int PJSUA_STATE_STARTING = 3;
    public static final int PJSUA_STATE_RUNNING = 4;
    public static final int PJSUA_STATE_CLOSING = 5;
}
