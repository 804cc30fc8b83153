package com.garsadex.pocket.common;

/**
 * The app's layout resources under the name the code uses.
 */
public final class ResLayout extends R.layout {
}
