package com.garsadex.pocket.uin.newway.check.checker;

/**
 * Kept by a text of at least the given length (trimmed), or by no text at all.
 */
public class StringMinLengthChecker implements Checker {

	private final int minLength;

	public StringMinLengthChecker(int minLength) {
		this.minLength = minLength;
	}

	@Override
	public boolean check(Object value) {
		String text = value == null ? "" : value.toString().trim();
		return text.isEmpty() || text.length() >= minLength;
	}
}
