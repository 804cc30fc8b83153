package com.garsadex.pocket.utils.filter;

/**
 * A test on one item.
 */
public interface Predicate<T> {

	boolean matches(T item);
}
