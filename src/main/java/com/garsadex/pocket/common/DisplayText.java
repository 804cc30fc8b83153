package com.garsadex.pocket.common;

/**
 * Something shown in a list by its own text.
 */
public interface DisplayText {

	String string();
}
