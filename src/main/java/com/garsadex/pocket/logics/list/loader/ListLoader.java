package com.garsadex.pocket.logics.list.loader;

/**
 * The page a list load asks for.
 */
public interface ListLoader<T, C> {

	/** The index of the first row asked for (0 for a new load). */
	int getOffset();

	/** How many rows a page has. */
	int getPageSize();
}
