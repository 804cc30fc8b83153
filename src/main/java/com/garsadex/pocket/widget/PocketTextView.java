package com.garsadex.pocket.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view; its text can be made bold.
 */
public class PocketTextView extends TextView {

	public PocketTextView(Context context) {
		super(context);
	}

	public PocketTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBold(boolean bold) {
		setTypeface(Typeface.create(getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL));
	}
}
