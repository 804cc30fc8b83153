package com.garsadex.pocket.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The dialog of a custom field: its title, a name input, and a type row that opens the type
 * picker for a result; the subclasses add the buttons.
 */
class AttrFormDialog extends Dialog {

	final LinearLayout root;
	final TextView titleView;
	final TextView nameLabel;
	final EditText nameInput;
	final TextView typeLabel;
	final TextView typeText;
	final LinearLayout buttons;
	private Intent typeIntent;
	private int typeRequestCode;

	AttrFormDialog(final Context context) {
		super(context);
		root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(40, 30, 40, 30);
		titleView = new TextView(context);
		titleView.setTextSize(18);
		root.addView(titleView);
		nameLabel = new TextView(context);
		root.addView(nameLabel);
		nameInput = new EditText(context);
		nameInput.setSingleLine(true);
		root.addView(nameInput);
		typeLabel = new TextView(context);
		root.addView(typeLabel);
		typeText = new TextView(context);
		typeText.setPadding(0, 20, 0, 20);
		typeText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (typeIntent != null && context instanceof Activity) {
					((Activity) context).startActivityForResult(typeIntent, typeRequestCode);
				}
			}
		});
		root.addView(typeText);
		buttons = new LinearLayout(context);
		root.addView(buttons);
		setContentView(root);
	}

	void setMaxLength(int maxLength) {
		nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
	}

	void setTypeIntent(Intent intent, int requestCode) {
		typeIntent = intent;
		typeRequestCode = requestCode;
	}

	/** The type row, which a tap sends to the type picker. */
	public TextView getTypeView() {
		return typeText;
	}

	public String getInputText() {
		return nameInput.getText().toString();
	}

	/** The name input. */
	public EditText getInput() {
		return nameInput;
	}
}
