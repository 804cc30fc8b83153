package com.garsadex.pocket.utils;

import java.util.List;

/**
 * Compares lists item by item.
 */
public class ListComparator {

	/** True when both lists have equal items in the same order (two nulls are the same). */
	public static <T> boolean isSame(List<T> list1, List<T> list2, ItemEquality<T> equality) {
		if (list1 == null || list2 == null) {
			return list1 == list2;
		}
		if (list1.size() != list2.size()) {
			return false;
		}
		for (int i = 0; i < list1.size(); i++) {
			if (!equality.isEqual(list1.get(i), list2.get(i))) {
				return false;
			}
		}
		return true;
	}
}
