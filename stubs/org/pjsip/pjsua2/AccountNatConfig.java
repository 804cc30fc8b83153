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

    public int getSdpNatRewriteUse() {
        return sdpNatRewriteUse;
    }

    public void setViaRewriteUse(int value) {
        viaRewriteUse = value;
    }

    public int getViaRewriteUse() {
        return viaRewriteUse;
    }

    public void setUdpKaIntervalSec(long value) {
        udpKaIntervalSec = value;
    }

    public long getUdpKaIntervalSec() {
        return udpKaIntervalSec;
    }

    public void setUdpKaData(String value) {
        udpKaData = value;
    }

    public String getUdpKaData() {
        return udpKaData;
    }

    public void setSipOutboundInstanceId(String value) {
        sipOutboundInstanceId = value;
    }

    public String getSipOutboundInstanceId() {
        return sipOutboundInstanceId;
    }
}
