/*
 * Stand-in for pjsua2's OnCallStateParam (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): the argument of Call.onCallState (the state is read with Call.getInfo).
 */
package org.pjsip.pjsua2;

public class OnCallStateParam {
}
