/*
 * Stand-in for the com.j256 library's R class, which the build's aapt does not make: its id icon
 * is the platform's android.R.id.icon, which the layouts use.
 */
package com.j256;

public final class R {

    public static final class id {
        public static final int icon = android.R.id.icon;
    }
}
