package com.garsadex.pocket.workflow.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form row: its label (android:text in the layout) on the left and its value on the right.
 * The whole row takes the taps.
 */
public class TextFieldView extends LinearLayout {

	private final TextView labelView;
	private final TextView valueView;

	public TextFieldView(Context context) {
		this(context, null);
	}

	public TextFieldView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setClickable(true);
		labelView = new TextView(context);
		valueView = new TextView(context);
		valueView.setGravity(Gravity.END);
		addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.text });
		labelView.setText(a.getText(0));
		a.recycle();
	}

	public void setLabel(CharSequence label) {
		labelView.setText(label);
	}

	public void setTextItemValue(String value) {
		valueView.setText(value);
	}
}
