package com.garsadex.pocket.res;

import com.garsadex.pocket.R;

/**
 * The app's string resources under the name the code uses.
 */
public final class StringRes extends R.string {
}
