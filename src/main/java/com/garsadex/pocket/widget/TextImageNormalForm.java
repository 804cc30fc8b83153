package com.garsadex.pocket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tappable form row: a name, a value, and an extra object it stands for.
 */
public class TextImageNormalForm extends LinearLayout {

	private final TextView nameView;
	private final TextView valueView;
	private Object extra;

	public TextImageNormalForm(Context context) {
		this(context, null);
	}

	public TextImageNormalForm(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		nameView = new TextView(context);
		valueView = new TextView(context);
		addView(nameView);
		addView(valueView);
	}

	public void setName(String name) {
		nameView.setText(name);
	}

	public void setValue(String value) {
		valueView.setText(value);
	}

	public CharSequence getValue() {
		return valueView.getText();
	}

	public Object getExtra() {
		return extra;
	}

	public void setExtra(Object extra) {
		this.extra = extra;
	}
}
