package com.garsadex.pocket.widget.dialog.any.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog of a message with up to two buttons; either button closes it after its action.
 */
public class AnyDialog extends Dialog {

	private final TextView titleView;
	private final TextView messageView;
	private final LinearLayout buttons;

	public AnyDialog(Context context) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(40, 30, 40, 20);
		titleView = new TextView(context);
		titleView.setTextSize(18);
		root.addView(titleView);
		messageView = new TextView(context);
		messageView.setPadding(0, 20, 0, 20);
		root.addView(messageView);
		buttons = new LinearLayout(context);
		root.addView(buttons);
		setContentView(root);
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	public void setMessage(CharSequence message) {
		messageView.setText(message);
	}

	/** Adds a button; action may be null. */
	public void addButton(CharSequence text, final View.OnClickListener action) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (action != null) {
					action.onClick(v);
				}
			}
		});
		buttons.addView(button);
	}
}
