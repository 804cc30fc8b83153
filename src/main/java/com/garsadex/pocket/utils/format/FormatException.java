package com.garsadex.pocket.utils.format;

/**
 * A value that can't be formatted.
 */
public class FormatException extends Exception {

	public FormatException(String message) {
		super(message);
	}
}
