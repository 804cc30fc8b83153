/*
 * Stand-in for pjsua2's OnCallMediaStateParam (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): the argument of Call.onCallMediaState (the media is read with Call.getInfo).
 */
package org.pjsip.pjsua2;

public class OnCallMediaStateParam {
}
