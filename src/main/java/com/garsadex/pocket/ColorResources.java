package com.garsadex.pocket;

/**
 * The app's color resources under the name the code uses.
 */
public final class ColorResources extends R.color {
}
