package com.garsadex.pocket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Objects;

/**
 * A form row with a text input. backup keeps the value so refresh can put it back.
 */
public class EditableForm extends Form {

	protected final EditText editText;
	private String backup;

	public EditableForm(Context context) {
		this(context, null);
	}

	public EditableForm(Context context, AttributeSet attrs) {
		super(context, attrs);
		editText = new EditText(context);
		addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public EditText getEditText() {
		return editText;
	}

	public String getValue() {
		return editText.getText().toString();
	}

	public String getValueTrim() {
		return getValue().trim();
	}

	public void setValue(String value) {
		editText.setText(value);
	}

	public void setHint(int resId) {
		editText.setHint(resId);
	}

	public void setHint(String hint) {
		editText.setHint(hint);
	}

	public void setValueTextColor(int color) {
		editText.setTextColor(color);
	}

	public void backup() {
		backup = getValue();
	}

	/** Puts back the value kept by backup. */
	public void refresh() {
		if (backup != null) {
			setValue(backup);
		}
	}

	/** Whether the trimmed value differs from the original (null counts as empty). */
	public boolean isChanged(Object original) {
		return !Objects.equals(getValueTrim(), original == null ? "" : original.toString().trim());
	}
}
