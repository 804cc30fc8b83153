package com.garsadex.pocket.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z (and #) index at the side of a list: the letters top to bottom; touching one reports it.
 */
public class SideBar extends View {

	/**
	 * Receives the letter under the finger.
	 */
	public interface OnLetterTouchListener {
		void onLetterTouched(String letter);
	}

	private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
			"P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private OnLetterTouchListener listener;

	public SideBar(Context context) {
		this(context, null);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFF666666);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setOnLetterTouchListener(OnLetterTouchListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cell = getHeight() / (float) LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) && getHeight() > 0) {
			int index = (int) (event.getY() / getHeight() * LETTERS.length);
			if (index >= 0 && index < LETTERS.length && listener != null) {
				listener.onLetterTouched(LETTERS[index]);
			}
		}
		return true;
	}
}
