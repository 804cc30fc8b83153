package com.garsadex.pocket.unusual.cooladapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a list adapter; tells its listeners when they are set.
 */
public class ListDataSource<T> {

	private final List<T> list = new ArrayList<T>();
	private final List<DataChangeListener> listeners = new ArrayList<DataChangeListener>();

	public List<T> getList() {
		return list;
	}

	public void setItems(List<? extends T> items) {
		List<T> copy = items == null ? null : new ArrayList<T>(items);
		list.clear();
		if (copy != null) {
			list.addAll(copy);
		}
		ChangeEvent event = new ChangeEvent(list);
		for (DataChangeListener listener : new ArrayList<DataChangeListener>(listeners)) {
			listener.onChanged(event);
		}
	}

	public void addDataChangeListener(DataChangeListener listener) {
		listeners.add(listener);
	}

	public void removeDataChangeListener(DataChangeListener listener) {
		listeners.remove(listener);
	}
}
