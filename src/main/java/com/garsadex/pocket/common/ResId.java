package com.garsadex.pocket.common;

/**
 * The app's id resources under the name the code uses.
 */
public final class ResId extends R.id {
}
