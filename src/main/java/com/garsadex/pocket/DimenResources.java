package com.garsadex.pocket;

/**
 * The app's dimen resources under the name the code uses.
 */
public final class DimenResources extends R.dimen {
}
