package com.garsadex.pocket.check;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps which rows of a list are checked (by equals), tells the callback of each change, and
 * tells whether the checks differ from the last backup.
 */
public class CheckedItemHelper<T> {

	/** Applies a row's check to the row. */
	public interface Callback<T> {
		void applySelection(T item, boolean selected, boolean checked);
	}

	private final Callback<T> callback;
	private final List<T> items;
	private final Set<T> checked = new LinkedHashSet<T>();
	private final Set<T> backup = new LinkedHashSet<T>();

	public CheckedItemHelper(Context context, Callback<T> callback, List<T> items) {
		this.callback = callback;
		this.items = items;
	}

	public CheckedItemHelper<T> init() {
		return this;
	}

	public boolean isChecked(T item) {
		return checked.contains(item);
	}

	public boolean isCheckEnabled(T item) {
		return item != null;
	}

	public void setChecked(T item, boolean check) {
		if (check) {
			checked.add(item);
		} else {
			checked.remove(item);
		}
		callback.applySelection(item, items.contains(item), check);
	}

	/** The checked rows, in the order they were checked. */
	public List<T> getCheckedItems() {
		return new ArrayList<T>(checked);
	}

	/** Checks exactly these rows. */
	public void setCheckedItems(List<T> list) {
		for (T item : new ArrayList<T>(checked)) {
			setChecked(item, false);
		}
		for (T item : list) {
			setChecked(item, true);
		}
	}

	public void backup() {
		backup.clear();
		backup.addAll(checked);
	}

	public boolean isChanged() {
		return !backup.equals(checked);
	}
}
