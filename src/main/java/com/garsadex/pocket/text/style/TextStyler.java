package com.garsadex.pocket.text.style;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Styled texts of form labels.
 */
public class TextStyler {

	/** The label with a red asterisk before it, as required fields show. */
	public static SpannableStringBuilder asRequired(String label) {
		SpannableStringBuilder sb = new SpannableStringBuilder("*");
		sb.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		sb.append(label);
		return sb;
	}
}
