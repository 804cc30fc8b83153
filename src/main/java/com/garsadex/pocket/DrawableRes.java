package com.garsadex.pocket;

/**
 * The app's drawable resources under the name the code uses.
 */
public final class DrawableRes extends R.drawable {
}
