package com.garsadex.pocket.customer.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Finds shown texts in a view tree (test helper).
 */
public final class Views {

    private Views() {
    }

    /** The shown TextView with exactly this text, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
