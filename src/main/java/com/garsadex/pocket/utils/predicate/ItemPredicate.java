package com.garsadex.pocket.utils.predicate;

/**
 * A test on one item. Implementations override one of the three names; each falls back on the next.
 */
public interface ItemPredicate<T> {

	default boolean test(T item) {
		return matches(item);
	}

	default boolean matches(T item) {
		return accept(item);
	}

	default boolean accept(T item) {
		return test(item);
	}
}
