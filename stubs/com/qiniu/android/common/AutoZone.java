/*
 * Stand-in for the Qiniu Android SDK's AutoZone (not served): the zone the SDK would look up at
 * the query server. With no query server to reach, it uploads to the default host.
 */
package com.qiniu.android.common;

public class AutoZone extends Zone {

    static final String DEFAULT_UP_HOST = "upload.qiniup.com";

    /** The server the SDK would ask for the zone's hosts; there is none to reach here. */
    private String ucServer;

    public void setUcServer(String ucServer) {
        this.ucServer = ucServer;
    }

    @Override
    public String getUpHost() {
        return DEFAULT_UP_HOST;
    }
}
