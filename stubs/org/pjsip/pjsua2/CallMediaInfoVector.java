/*
 * Stand-in for pjsua2's CallMediaInfoVector (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): a list of CallMediaInfo.
 */
package org.pjsip.pjsua2;

import java.util.ArrayList;

public class CallMediaInfoVector extends ArrayList<CallMediaInfo> {
}
