/*
 * Stand-in for the X5 (Tencent TBS) WebBackForwardList, whose engine is native or downloaded: hands
 * on to the platform's android.webkit.WebBackForwardList.
 */
package com.tencent.smtt.sdk;

public class WebBackForwardList {

    private final android.webkit.WebBackForwardList list;

    WebBackForwardList(android.webkit.WebBackForwardList list) {
        this.list = list;
    }

    public int getSize() {
        return list.getSize();
    }

    /** The current page, or null when the list is empty. */
    public WebHistoryItem getCurrentItem() {
        android.webkit.WebHistoryItem item = list.getCurrentItem();
        return item == null ? null : new WebHistoryItem(item);
    }
}
