package com.garsadex.pocket.webapp;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The X5 web view that shows light apps (the company's web pages inside the app).
 */
public class LightAppWebView extends WebView {

	public LightAppWebView(Context context) {
		super(context);
	}

	public LightAppWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
