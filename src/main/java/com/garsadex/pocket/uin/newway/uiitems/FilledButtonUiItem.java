package com.garsadex.pocket.uin.newway.uiitems;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garsadex.pocket.uin.newway.UiItem;

/**
 * A tappable form row filled with a colour, with a text.
 */
public class FilledButtonUiItem extends UiItem {

	private CharSequence text;
	private int backgroundColor = Color.WHITE;
	private int textColor = Color.WHITE;
	private float textSizePx;
	private int gravity = Gravity.CENTER;
	private float cornerRadius;

	public FilledButtonUiItem(Context context) {
		super(context);
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	/** The text size in px. */
	public void setTextSize(float px) {
		textSizePx = px;
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	public void setCornerRadius(float radius) {
		cornerRadius = radius;
	}

	@Override
	public View createView(ViewGroup parent, final UiItem.UiItemClickListener listener) {
		TextView button = new TextView(context);
		button.setText(text);
		button.setTextColor(textColor);
		if (textSizePx > 0) {
			button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
		}
		button.setGravity(gravity);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		button.setPadding(pad, pad, pad, pad);
		GradientDrawable background = new GradientDrawable();
		background.setColor(backgroundColor);
		background.setCornerRadius(cornerRadius);
		button.setBackground(background);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onUiItemClick(FilledButtonUiItem.this);
				}
			}
		});
		return button;
	}
}
