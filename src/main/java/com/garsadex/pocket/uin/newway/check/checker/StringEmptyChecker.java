package com.garsadex.pocket.uin.newway.check.checker;

/**
 * Kept by an empty (or blank) text.
 */
public class StringEmptyChecker implements Checker {

	@Override
	public boolean check(Object value) {
		return value == null || value.toString().trim().isEmpty();
	}
}
