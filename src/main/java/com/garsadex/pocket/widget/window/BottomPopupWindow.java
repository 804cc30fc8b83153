package com.garsadex.pocket.widget.window;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A pop-up as wide as the screen, shown at its bottom; a tap outside closes it.
 */
public class BottomPopupWindow extends PopupWindow {

	public BottomPopupWindow(View content) {
		super(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		setBackgroundDrawable(new ColorDrawable(0));
		setOutsideTouchable(true);
	}

	/** Shows it at the bottom of the window of anchor. */
	public void show(View anchor) {
		showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}
}
