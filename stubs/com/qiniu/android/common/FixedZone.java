/*
 * Stand-in for the Qiniu Android SDK's FixedZone (not served): a zone of given upload hosts, of
 * which the first is used.
 */
package com.qiniu.android.common;

public class FixedZone extends Zone {

    private final String[] upDomains;

    public FixedZone(String[] upDomains) {
        this.upDomains = upDomains;
    }

    @Override
    public String getUpHost() {
        return upDomains.length == 0 ? "" : upDomains[0];
    }
}
