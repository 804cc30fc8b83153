package com.garsadex.pocket.common;

/**
 * The app's drawable resources under the name the code uses.
 */
public final class ResDrawable extends R.drawable {
}
