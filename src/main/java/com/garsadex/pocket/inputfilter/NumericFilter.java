package com.garsadex.pocket.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only digits, "+" and "-" into a text input (phone numbers).
 */
public class NumericFilter implements InputFilter {

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		StringBuilder kept = new StringBuilder();
		for (int i = start; i < end; i++) {
			char c = source.charAt(i);
			if (Character.isDigit(c) || c == '+' || c == '-') {
				kept.append(c);
			}
		}
		return kept.length() == end - start ? null : kept;
	}
}
