package com.garsadex.pocket.utils;

import com.garsadex.pocket.utils.predicate.ItemPredicate;

import java.util.List;

/**
 * Finds items of a list.
 */
public class ListFilter {

	/** The first item the predicate accepts, or null (also for a null list). */
	public static <T> T filter(List<T> list, ItemPredicate<T> predicate) {
		if (list != null) {
			for (T item : list) {
				if (predicate.test(item)) {
					return item;
				}
			}
		}
		return null;
	}

	/** The index of the first item the predicate accepts, or -1. */
	public static <T> int indexOfFirst(List<T> list, ItemPredicate<T> predicate) {
		for (int i = 0; list != null && i < list.size(); i++) {
			if (predicate.test(list.get(i))) {
				return i;
			}
		}
		return -1;
	}

	/** Whether the predicate accepts any item (false for a null list). */
	public static <T> boolean anyMatch(List<T> list, ItemPredicate<T> predicate) {
		return indexOfFirst(list, predicate) >= 0;
	}

	/** The first item the predicate accepts, or null. */
	public static <T> T findFirst(List<T> list, ItemPredicate<T> predicate) {
		return filter(list, predicate);
	}
}
