package com.garsadex.pocket.widget.filterbar;

/**
 * A selection edited before it is committed: abort goes back to the last commit.
 */
public interface MutableSelection extends FilterSelection {

	boolean reset();

	boolean abort();

	boolean clear();

	void commit();

	boolean toggle(Object value);

	boolean hasAny();

	void markDirty(Object item);
}
