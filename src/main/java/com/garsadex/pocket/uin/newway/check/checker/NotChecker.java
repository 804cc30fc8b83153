package com.garsadex.pocket.uin.newway.check.checker;

/**
 * Kept when the other rule is broken.
 */
public class NotChecker implements Checker {

	private final Checker checker;

	public NotChecker(Checker checker) {
		this.checker = checker;
	}

	@Override
	public boolean check(Object value) {
		return !checker.check(value);
	}
}
