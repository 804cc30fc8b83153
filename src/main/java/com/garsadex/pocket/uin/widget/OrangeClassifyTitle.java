package com.garsadex.pocket.uin.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * A section heading of a list: its text on a light band.
 */
public class OrangeClassifyTitle extends TextView {

	public OrangeClassifyTitle(Context context) {
		super(context);
		setBackgroundColor(Color.parseColor("#F4F4F4"));
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		setPadding(pad + pad / 2, pad, pad, pad);
	}

	public void setNameTextColor(int color) {
		setTextColor(color);
	}
}
