package com.garsadex.pocket.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.garsadex.pocket.uin.common.FreeListView;

/**
 * The list inside the app's pull-to-refresh lists.
 */
public class CusListView extends FreeListView {

	public CusListView(Context context) {
		super(context);
	}

	public CusListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
