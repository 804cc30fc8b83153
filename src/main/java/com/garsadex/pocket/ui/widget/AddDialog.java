package com.garsadex.pocket.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

/**
 * The dialog that adds a custom field: a name, a type, and one button.
 */
public class AddDialog extends AttrFormDialog {

	private final Button button;

	public AddDialog(Context context) {
		super(context);
		button = new Button(context);
		buttons.addView(button);
	}

	public void setButtonText(int resId) {
		button.setText(resId);
	}

	public void setButtonListener(View.OnClickListener listener) {
		button.setOnClickListener(listener);
	}

	/** The button. */
	public Button getButton() {
		return button;
	}

	/** Sets the dialog up. */
	public static class Builder {

		private final AddDialog dialog;

		public Builder(Context context) {
			dialog = new AddDialog(context);
		}

		public Builder setTitle(String title) {
			dialog.titleView.setText(title);
			return this;
		}

		public Builder setNameLabel(String label) {
			dialog.nameLabel.setText(label);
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

		public AddDialog getDialog() {
			return dialog;
		}
	}
}
