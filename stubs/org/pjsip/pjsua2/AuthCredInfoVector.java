/*
 * Stand-in for pjsua2's AuthCredInfoVector (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): a list of AuthCredInfo.
 */
package org.pjsip.pjsua2;

import java.util.ArrayList;

public class AuthCredInfoVector extends ArrayList<AuthCredInfo> {
}
