package com.garsadex.pocket.widget;

/**
 * Title bar markers under the names screens use.
 */
public final class TitleBarItem {

    public static final Object NONE = TitleBar.SEPARATOR;
    public static final Object TITLE = TitleBar.SEPARATOR;

    private TitleBarItem() {
    }
}
