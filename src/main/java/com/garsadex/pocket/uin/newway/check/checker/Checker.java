package com.garsadex.pocket.uin.newway.check.checker;

/**
 * A rule on a form value; true when the value keeps it.
 */
public interface Checker {

	boolean check(Object value);
}
