package com.garsadex.pocket.widget;

/**
 * Title bar markers under the names screens use.
 */
public final class TitleBarItems {

    public static final Object SEPARATOR = TitleBar.SEPARATOR;

    private TitleBarItems() {
    }
}
