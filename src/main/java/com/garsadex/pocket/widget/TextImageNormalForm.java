package com.garsadex.pocket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tappable form row: a name, a value, and an extra object it stands for.
 */
public class TextImageNormalForm extends LinearLayout {

	private final TextView nameView;
	private final TextView valueView;
	private Object extra;

	public TextImageNormalForm(Context context) {
		this(context, null);
	}

	public TextImageNormalForm(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		nameView = new TextView(context);
		valueView = new TextView(context);
		addView(nameView);
		addView(valueView);
	}

	public void setName(String name) {
		nameView.setText(name);
	}

	public void setValue(String value) {
		valueView.setText(value);
	}

	public CharSequence getValue() {
		return valueView.getText();
	}

	public Object getExtra() {
		return extra;
	}

	public void setExtra(Object extra) {
		this.extra = extra;
	}

	private final android.graphics.Paint dividerPaint = new android.graphics.Paint();
	private boolean topDivider;
	private boolean topDividerIndent;
	private boolean bottomDivider;
	private boolean bottomDividerIndent;

	/** Whether the line above the row starts after the row's left indent (16dp) instead of at its edge. */
	public void setTopDividerIndent(boolean indent) {
		topDividerIndent = indent;
		invalidate();
	}

	public void showTopDivider(boolean show) {
		topDivider = show;
		invalidate();
	}

	public void setBottomDividerIndent(boolean indent) {
		bottomDividerIndent = indent;
		invalidate();
	}

	public void showBottomDivider(boolean show) {
		bottomDivider = show;
		invalidate();
	}

	@Override
	protected void dispatchDraw(android.graphics.Canvas canvas) {
		super.dispatchDraw(canvas);
		float indent = 16 * getResources().getDisplayMetrics().density;
		dividerPaint.setColor(0xFFE5E5E5);
		if (topDivider) {
			canvas.drawRect(topDividerIndent ? indent : 0, 0, getWidth(), 1, dividerPaint);
		}
		if (bottomDivider) {
			canvas.drawRect(bottomDividerIndent ? indent : 0, getHeight() - 1, getWidth(), getHeight(), dividerPaint);
		}
	}
}
