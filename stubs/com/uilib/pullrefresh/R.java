/*
 * Stand-in for the pull-to-refresh library's R class (com.uilib.pullrefresh.R): the build's aapt
 * makes no R for that package, so its resources, merged into the app's, are named here with the
 * app's ids, as the Android build does for a library module.
 */
package com.uilib.pullrefresh;

public final class R {

    public static final class color {
        public static final int white = com.garsadex.PocketBackup.R.color.white;
        public static final int black = com.garsadex.PocketBackup.R.color.black;
    }
}
