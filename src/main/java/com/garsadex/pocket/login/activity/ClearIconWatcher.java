package com.garsadex.pocket.login.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Shows an input's clear icon while the input has text; a tap on the icon empties that input.
 */
public class ClearIconWatcher implements TextWatcher {

	private final ImageView icon;

	public ClearIconWatcher(final EditText input, ImageView icon) {
		this.icon = icon;
		icon.setVisibility(input.length() > 0 ? View.VISIBLE : View.INVISIBLE);
		icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				input.setText("");
				input.requestFocus();
			}
		});
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		icon.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
