/*
 * Stand-in for pjsua2's SipHeaderVector (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): a list of SipHeader.
 */
package org.pjsip.pjsua2;

import java.util.ArrayList;

public class SipHeaderVector extends ArrayList<SipHeader> {
}
