package com.garsadex.pocket;

/**
 * The app's array resources under the name the code uses.
 */
public final class ArrayRes extends R.array {
}
