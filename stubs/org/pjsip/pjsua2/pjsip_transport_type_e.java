/*
 * Stand-in for pjsua2's pjsip_transport_type_e (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): the SIP transport types, as int constants.
 */
package org.pjsip.pjsua2;

public final class pjsip_transport_type_e {
    public static final int PJSIP_TRANSPORT_UNSPECIFIED = 0;
    public static final int PJSIP_TRANSPORT_UDP = 1;
    public static final int PJSIP_TRANSPORT_TCP = 2;
}
