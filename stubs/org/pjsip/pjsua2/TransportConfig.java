/*
 * Stand-in for pjsua2's TransportConfig (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): a transport's configuration; port 0 takes 5060.
 */
package org.pjsip.pjsua2;

public class TransportConfig {
    private long port;

    public void setPort(long value) {
        port = value;
    }

    public long getPort() {
        return port;
    }
}
