package com.garsadex.pocket.common;

/**
 * Something that shows as a text.
 */
public interface TextProvider {

	String string();
}
