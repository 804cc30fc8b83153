/*
 * Stand-in for pjsua2's pjsip_transport_type_e (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): the SIP transport types, as int constants (UDP only).
 */
package org.pjsip.pjsua2;

public final class pjsip_transport_type_e {
    public static final int PJSIP_TRANSPORT_UDP = 1;
}
