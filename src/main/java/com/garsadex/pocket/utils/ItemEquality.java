package com.garsadex.pocket.utils;

/**
 * Tells whether two items stand for the same thing.
 */
public interface ItemEquality<T> {

	boolean isEqual(T item1, T item2);
}
