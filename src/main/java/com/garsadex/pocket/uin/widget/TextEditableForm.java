package com.garsadex.pocket.uin.widget;

import android.content.Context;
import android.text.InputFilter;

import com.garsadex.pocket.widget.EditableForm;

/**
 * A text input row with a length limit, on one line or several.
 */
public class TextEditableForm extends EditableForm {

	public TextEditableForm(Context context) {
		super(context);
	}

	public void setValueMaxLen(int maxLength) {
		editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
	}

	public void setValueSingleLine(boolean singleLine) {
		editText.setSingleLine(singleLine);
	}
}
