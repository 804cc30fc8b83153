package com.garsadex.pocket.utils;

import com.garsadex.pocket.utils.filter.Predicate;

import java.util.Collection;
import java.util.List;

/**
 * Searches in lists.
 */
public class ListUtils {

	public static boolean isNotEmpty(Collection<?> collection) {
		return collection != null && !collection.isEmpty();
	}

	/**
	 * The index of the first item that matches, or -1 (also for a null list).
	 */
	public static <T> int indexOf(List<T> list, Predicate<? super T> predicate) {
		if (list == null) {
			return -1;
		}
		for (int i = 0; i < list.size(); i++) {
			if (predicate.matches(list.get(i))) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The first item that matches, or null.
	 */
	public static <T> T findFirst(List<T> list, Predicate<? super T> predicate) {
		int index = indexOf(list, predicate);
		return index < 0 ? null : list.get(index);
	}
}
