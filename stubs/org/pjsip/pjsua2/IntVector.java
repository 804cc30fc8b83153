/*
 * Stand-in for pjsua2's IntVector (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): a list of ints.
 */
package org.pjsip.pjsua2;

import java.util.ArrayList;

public class IntVector extends ArrayList<Integer> {
}
