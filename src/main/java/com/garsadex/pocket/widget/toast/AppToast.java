package com.garsadex.pocket.widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A short toast in the app's look: white text on a dark ground.
 */
public class AppToast {

	private final Toast toast;

	private final Context context;

	private final String text;

	private AppToast(Context context, String text) {
		this.context = context;
		this.text = text;
		toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
	}

	public static AppToast makeText(Context context, String text) {
		return new AppToast(context, text);
	}

	public void applyStyle() {
		TextView view = new TextView(context);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
		view.setPadding(padding, padding, padding, padding);
		view.setBackgroundColor(0xCC333333);
		view.setTextColor(Color.WHITE);
		view.setText(text);
		toast.setView(view);
	}

	public void setGravity(int gravity, int xOffset, int yOffset) {
		toast.setGravity(gravity, xOffset, yOffset);
	}

	public void show() {
		toast.show();
	}
}
