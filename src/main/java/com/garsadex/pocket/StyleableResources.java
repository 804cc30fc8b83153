package com.garsadex.pocket;

/**
 * The app's styleable resources under the name the code uses.
 */
public final class StyleableResources extends R.styleable {
}
