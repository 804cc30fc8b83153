package com.garsadex.pocket.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form row that shows a follow step: its number and name, coloured by kind (a step, an ordered
 * or passed result, or after the result). Keeps the shown value as extra2.
 */
public class TextWithStepForm extends LinearLayout {

	private final TextView stepView;
	private final TextView nameView;
	private Object extra2;

	public TextWithStepForm(Context context) {
		this(context, null);
	}

	public TextWithStepForm(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		stepView = new TextView(context);
		nameView = new TextView(context);
		addView(stepView);
		addView(nameView);
	}

	public void setNormalStep(int step, String name) {
		show(step, name, Color.parseColor("#4A90E2"));
	}

	public void setOrderedResultStep(int step, String name) {
		show(step, name, Color.parseColor("#2EA84A"));
	}

	public void setPassedResultStep(int step, String name) {
		show(step, name, Color.parseColor("#92929D"));
	}

	public void setAfterStep(int step, String name) {
		show(step, name, Color.parseColor("#FF7700"));
	}

	private void show(int step, String name, int color) {
		stepView.setText(String.valueOf(step));
		stepView.setTextColor(color);
		nameView.setText(name);
	}

	/** The shown step's name. */
	public CharSequence getStepName() {
		return nameView.getText();
	}

	public Object getExtra2() {
		return extra2;
	}

	public void setExtra2(Object extra2) {
		this.extra2 = extra2;
	}
}
