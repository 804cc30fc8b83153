package com.garsadex.pocket.uin.newway.uiitems;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsadex.pocket.uin.newway.UiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A form row: a name and a text input. The typed text is the item's value.
 */
public class TextEditableFormUiItem extends UiItem {

	/** The name's text. */
	public class NameConfig {
		private CharSequence text;

		public void setTextRes(int resId) {
			text = context.getString(resId);
		}

		public void setText(String text) {
			this.text = text;
		}
	}

	/** The input's hint, length, filters and input type. */
	public class ValueConfig {
		private CharSequence hint;
		private final List<InputFilter> filters = new ArrayList<InputFilter>();
		private int inputType = InputType.TYPE_CLASS_TEXT;

		public void setHint(int resId) {
			hint = context.getString(resId);
		}

		public void setMaxLength(int maxLength) {
			filters.add(new InputFilter.LengthFilter(maxLength));
		}

		public void addInputFilter(InputFilter filter) {
			filters.add(filter);
		}

		public void setInputType(int inputType) {
			this.inputType = inputType;
		}
	}

	private final NameConfig nameConfig = new NameConfig();
	private final ValueConfig valueConfig = new ValueConfig();
	private String value = "";

	public TextEditableFormUiItem(Context context) {
		super(context);
	}

	public NameConfig getNameConfig() {
		return nameConfig;
	}

	public ValueConfig getValueConfig() {
		return valueConfig;
	}

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public View createView(ViewGroup parent, UiItem.UiItemClickListener listener) {
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
		TextView name = new TextView(context);
		name.setText(nameConfig.text);
		name.setMinWidth((int) (90 * context.getResources().getDisplayMetrics().density));
		row.addView(name);
		EditText input = new EditText(context);
		input.setHint(valueConfig.hint);
		input.setInputType(valueConfig.inputType);
		input.setFilters(valueConfig.filters.toArray(new InputFilter[0]));
		input.setBackground(null);
		input.setText(value);
		input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				value = s.toString();
			}
		});
		row.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return row;
	}
}
