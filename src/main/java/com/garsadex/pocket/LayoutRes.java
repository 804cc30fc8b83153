package com.garsadex.pocket;

/**
 * The app's layout resources under the name the code uses.
 */
public final class LayoutRes extends R.layout {
}
