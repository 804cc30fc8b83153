package com.garsadex.pocket.common;

/**
 * The app's style resources under the name the code uses.
 */
public final class CommonStyles extends R.style {
}
