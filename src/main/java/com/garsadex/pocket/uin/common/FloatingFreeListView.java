package com.garsadex.pocket.uin.common;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The list of a FloatingFreePullListView, over which a section letter can float.
 */
public class FloatingFreeListView extends FreeListView {

	public FloatingFreeListView(Context context) {
		super(context);
	}

	public FloatingFreeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
