package com.garsadex.pocket.common;

/**
 * The app's string resources under the name the code uses.
 */
public final class CommonStrings extends R.string {
}
