package com.garsadex.pocket.utils;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe checks on collections.
 */
public class CollectionUtils {

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	public static boolean isNotEmpty(Collection<?> collection) {
		return !isEmpty(collection);
	}

	/**
	 * True if index points into the list; false for a null list.
	 */
	public static boolean isValidIndex(List<?> list, int index) {
		return list != null && index >= 0 && index < list.size();
	}
}
