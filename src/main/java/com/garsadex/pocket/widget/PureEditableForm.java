package com.garsadex.pocket.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A text input with no name on its left.
 */
public class PureEditableForm extends EditableForm {

	public PureEditableForm(Context context) {
		this(context, null);
	}

	public PureEditableForm(Context context, AttributeSet attrs) {
		super(context, attrs);
		nameView.setVisibility(GONE);
	}

	public void setText(String text) {
		editText.setText(text);
	}

	public void setSelection(int index) {
		editText.setSelection(index);
	}
}
