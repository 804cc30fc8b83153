/*
 * Stand-in for the X5 (Tencent TBS) WebHistoryItem, whose engine is native or downloaded: hands on
 * to the platform's android.webkit.WebHistoryItem.
 */
package com.tencent.smtt.sdk;

public class WebHistoryItem {

    private final android.webkit.WebHistoryItem item;

    WebHistoryItem(android.webkit.WebHistoryItem item) {
        this.item = item;
    }

    public String getUrl() {
        return item.getUrl();
    }
}
