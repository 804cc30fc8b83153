package com.garsadex.pocket.state;

/**
 * Something that is either there (shown, alive) or not.
 */
public interface Existable {

	boolean isExist();
}
