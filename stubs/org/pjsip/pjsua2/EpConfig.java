/*
 * Stand-in for pjsua2's EpConfig (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): the endpoint's configuration.
 */
package org.pjsip.pjsua2;

public class EpConfig {
    private final UaConfig uaConfig = new UaConfig();
    private final LogConfig logConfig = new LogConfig();

    public UaConfig getUaConfig() {
        return uaConfig;
    }

    public LogConfig getLogConfig() {
        return logConfig;
    }
}
