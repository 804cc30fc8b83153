/*
 * Stand-in for the X5 (Tencent TBS) WebView, whose engine is native or downloaded: like X5's, a
 * FrameLayout holding the engine's view, here the platform's android.webkit.WebView.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WebView extends FrameLayout {

    private final android.webkit.WebView webView;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new android.webkit.WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** A copy of the pages visited, or null before any page. */
    public WebBackForwardList copyBackForwardList() {
        android.webkit.WebBackForwardList list = webView.copyBackForwardList();
        return list == null ? null : new WebBackForwardList(list);
    }
}
