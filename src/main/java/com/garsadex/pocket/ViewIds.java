package com.garsadex.pocket;

/**
 * The app's id resources under the name the code uses.
 */
public final class ViewIds extends R.id {
}
