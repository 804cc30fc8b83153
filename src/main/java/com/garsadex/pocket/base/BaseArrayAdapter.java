package com.garsadex.pocket.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.garsadex.pocket.unusual.cooladapter.ChangeEvent;
import com.garsadex.pocket.unusual.cooladapter.DataChangeListener;
import com.garsadex.pocket.unusual.cooladapter.ListDataSource;

import java.util.List;

/**
 * A list adapter over a ListDataSource; setting the source's items refreshes the list.
 */
public abstract class BaseArrayAdapter<T> extends BaseAdapter {

	protected final Context context;
	protected final LayoutInflater mInflater;
	private final ListDataSource<T> dataSource = new ListDataSource<T>();

	public BaseArrayAdapter(Context context) {
		this(context, null);
	}

	public BaseArrayAdapter(Context context, List<T> list) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		dataSource.setItems(list);
		dataSource.addDataChangeListener(new DataChangeListener() {
			@Override
			public void onChanged(ChangeEvent event) {
				notifyDataSetChanged();
			}
		});
	}

	public ListDataSource<T> getDataSource() {
		return dataSource;
	}

	@Override
	public int getCount() {
		return dataSource.getList().size();
	}

	@Override
	public T getItem(int position) {
		return dataSource.getList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
