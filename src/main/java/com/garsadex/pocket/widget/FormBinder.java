package com.garsadex.pocket.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.garsadex.pocket.common.ViewFinder;
import com.garsadex.pocket.common.WindowProvider;

/**
 * The title bar under the name forms use.
 */
public class FormBinder extends TitleBar {

    public static final Object NONE = SEPARATOR;
    public static final Object PLACEHOLDER = SEPARATOR;

    /**
     * Sets up a view the title bar takes in.
     */
    public interface ViewBinder {
        void bind(View view);
    }

    public FormBinder(Context context, ViewFinder finder, WindowProvider windowProvider, CharSequence title,
            View.OnClickListener centerListener, View.OnClickListener listener, Object... items) {
        super(context, finder, windowProvider, title, centerListener, listener, items);
    }

    public static FormBinder bind(Activity activity, ViewFinder finder, View.OnClickListener centerListener,
            WindowProvider windowProvider, int titleRes, View.OnClickListener listener, Object... items) {
        return new FormBinder(activity, finder, windowProvider, titleRes == 0 ? "" : activity.getString(titleRes),
                centerListener, listener, items);
    }
}
