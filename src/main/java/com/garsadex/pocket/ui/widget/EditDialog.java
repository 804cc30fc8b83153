package com.garsadex.pocket.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

/**
 * The dialog that edits a custom field: its name and type, with a negative and a positive button.
 */
public class EditDialog extends AttrFormDialog {

	private final Button negative;
	private final Button positive;

	public EditDialog(Context context) {
		super(context);
		negative = new Button(context);
		positive = new Button(context);
		buttons.addView(negative);
		buttons.addView(positive);
	}

	public void setNegativeButtonText(int resId) {
		negative.setText(resId);
	}

	public void setPositiveButtonText(int resId) {
		positive.setText(resId);
	}

	public void setNegativeButtonListener(View.OnClickListener listener) {
		negative.setOnClickListener(listener);
	}

	public void setPositiveButtonListener(View.OnClickListener listener) {
		positive.setOnClickListener(listener);
	}

	public Button getPositiveButton() {
		return positive;
	}

	/** Sets the dialog up. */
	public static class Builder {

		private final EditDialog dialog;

		public Builder(Context context) {
			dialog = new EditDialog(context);
		}

		public Builder setTitle(String title) {
			dialog.titleView.setText(title);
			return this;
		}

		public Builder setNameLabel(String label) {
			dialog.nameLabel.setText(label);
			return this;
		}

		public Builder setNameText(String name) {
			dialog.nameInput.setText(name);
			return this;
		}

		public Builder setMaxLength(int maxLength) {
			dialog.setMaxLength(maxLength);
			return this;
		}

		public Builder setTypeLabel(String label) {
			dialog.typeLabel.setText(label);
			return this;
		}

		public Builder setTypeText(String text) {
			dialog.typeText.setText(text);
			return this;
		}

		public Builder setTypeIntent(Intent intent, int requestCode) {
			dialog.setTypeIntent(intent, requestCode);
			return this;
		}

		public EditDialog getDialog() {
			return dialog;
		}
	}
}
