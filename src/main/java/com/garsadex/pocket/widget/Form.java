package com.garsadex.pocket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form row: its name on the left, its value part added by the subclass.
 */
public class Form extends LinearLayout {

	protected final TextView nameView;

	public Form(Context context) {
		this(context, null);
	}

	public Form(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		nameView = new TextView(context);
		addView(nameView);
	}

	public TextView getLeftTextView() {
		return nameView;
	}

	public void setName(int resId) {
		nameView.setText(resId);
	}

	public void setNameTextColor(int color) {
		nameView.setTextColor(color);
	}
}
