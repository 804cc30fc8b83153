package com.garsadex.pocket.uin.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * A dialog of wheels side by side with a confirm button; the listener gets the picked index of
 * each wheel.
 */
public class WheelDialog extends Dialog {

	public interface OnConfirmListener {
		/** True when the dialog may close. */
		boolean onConfirm(Context context, WheelDialog dialog, int... indexes);
	}

	protected final LinearLayout wheels;
	private OnConfirmListener confirmListener;
	private boolean autoDismiss = true;

	public WheelDialog(Context context) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		wheels = new LinearLayout(context);
		root.addView(wheels);
		Button confirm = new Button(context);
		confirm.setText(android.R.string.ok);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirm();
			}
		});
		root.addView(confirm);
		setContentView(root);
	}

	/** Adds a wheel of the given values. */
	protected NumberPicker addWheel(String[] values) {
		NumberPicker picker = new NumberPicker(getContext());
		setValues(picker, values);
		wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return picker;
	}

	protected static void setValues(NumberPicker picker, String[] values) {
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		picker.setMaxValue(Math.max(0, values.length - 1));
		picker.setDisplayedValues(values.length == 0 ? new String[]{""} : values);
		picker.setValue(0);
	}

	public void setAutoDismiss(boolean autoDismiss) {
		this.autoDismiss = autoDismiss;
	}

	public void setOnConfirmListener(OnConfirmListener listener) {
		this.confirmListener = listener;
	}

	/** As a tap on confirm: tells the listener the picked indexes. */
	public void confirm() {
		int[] indexes = new int[wheels.getChildCount()];
		for (int i = 0; i < indexes.length; i++) {
			indexes[i] = ((NumberPicker) wheels.getChildAt(i)).getValue();
		}
		boolean close = confirmListener == null || confirmListener.onConfirm(getContext(), this, indexes);
		if (close && autoDismiss) {
			dismiss();
		}
	}
}
