package com.garsadex.pocket.webapp;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens web apps in the in-app browser.
 */
public class WebAppLauncher {

    /**
     * The browser's intent for url. needLogin asks for a signed-in page; the browser opens the url
     * as given.
     */
    public static Intent buildIntent(Activity activity, String url, boolean needLogin) {
        Intent intent = new Intent(activity, WebBrowserActivity.class);
        intent.putExtra("extra_url", url);
        return intent;
    }

    public static void open(Activity activity, String url, boolean needLogin) {
        activity.startActivity(buildIntent(activity, url, needLogin));
    }

    /** Opens the advert's link (url) in the browser, from any context. */
    public static void open(android.content.Context context, com.garsadex.pocket.advert.pojo.Advert advert, String url) {
        Intent intent = new Intent(context, WebBrowserActivity.class);
        intent.putExtra("extra_url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
