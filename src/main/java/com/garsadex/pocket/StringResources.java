package com.garsadex.pocket;

/**
 * The app's string resources (R.string) under the name the code uses.
 */
public final class StringResources extends R.string {
}
