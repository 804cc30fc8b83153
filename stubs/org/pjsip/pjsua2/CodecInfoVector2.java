/*
 * Stand-in for pjsua2's CodecInfoVector2 (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): a list of CodecInfo.
 */
package org.pjsip.pjsua2;

import java.util.ArrayList;

public class CodecInfoVector2 extends ArrayList<CodecInfo> {
}
