package com.garsadex.pocket.uin.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The tip line at the top of a screen; its text can be coloured in parts.
 */
public class TopTipsView extends TextView {

	public TopTipsView(Context context) {
		super(context);
	}

	public TopTipsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Colours the text in consecutive parts: part i is lengths[i] characters in colors[i]. */
	public void setTextColors(int[] colors, int[] lengths) {
		SpannableString text = new SpannableString(getText());
		int start = 0;
		for (int i = 0; i < colors.length && i < lengths.length; i++) {
			int end = Math.min(text.length(), start + lengths[i]);
			text.setSpan(new ForegroundColorSpan(colors[i]), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			start = end;
		}
		setText(text);
	}
}
