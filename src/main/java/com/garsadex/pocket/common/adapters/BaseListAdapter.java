package com.garsadex.pocket.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * An adapter over a list of items; subclasses draw the rows.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected final LayoutInflater inflater;

	protected List<T> items;

	public BaseListAdapter(Context context, List<T> items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
