/*
 * Stand-in for pjsua2's AccountNatConfig (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): the NAT part of an account's configuration (rewrites, UDP keep-alive, outbound instance id).
 */
package org.pjsip.pjsua2;

public class AccountNatConfig {
    private int sdpNatRewriteUse;
    private int viaRewriteUse;
    private long udpKaIntervalSec = 15;
    private String udpKaData = "\r\n";
    private String sipOutboundInstanceId = "";

    public void setSdpNatRewriteUse(int value) {
        sdpNatRewriteUse = value;
    }

    public void setViaRewriteUse(int value) {
        viaRewriteUse = value;
    }

    public void setUdpKaIntervalSec(long value) {
        udpKaIntervalSec = value;
    }

    public void setUdpKaData(String value) {
        udpKaData = value;
    }

    public void setSipOutboundInstanceId(String value) {
        sipOutboundInstanceId = value;
    }
}
