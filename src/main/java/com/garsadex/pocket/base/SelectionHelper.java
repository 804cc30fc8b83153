package com.garsadex.pocket.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garsadex.pocket.unusual.cooladapter.ChangeEvent;
import com.garsadex.pocket.unusual.cooladapter.DataChangeListener;
import com.garsadex.pocket.unusual.cooladapter.ListDataSource;

/**
 * Shows another adapter's rows with the section headers of a SectionAdapter between them. The
 * rows and their data source stay the wrapped adapter's.
 */
public class SelectionHelper<T> extends BaseArrayAdapter<T> {

	private final BaseArrayAdapter<T> inner;
	private SectionAdapter sections;

	public SelectionHelper(Context context, BaseArrayAdapter<T> inner) {
		super(context);
		this.inner = inner;
		inner.getDataSource().addDataChangeListener(new DataChangeListener() {
			@Override
			public void onChanged(ChangeEvent event) {
				notifyDataSetChanged();
			}
		});
	}

	public void setSectionAdapter(SectionAdapter sections) {
		this.sections = sections;
	}

	@Override
	public ListDataSource<T> getDataSource() {
		return inner == null ? super.getDataSource() : inner.getDataSource();
	}

	@Override
	public int getCount() {
		int count = inner.getCount();
		return sections == null ? count : count + sections.getHeaderCount(count);
	}

	@Override
	public T getItem(int position) {
		int data = sections == null ? position : sections.getDataPosition(position);
		return data < 0 ? null : inner.getItem(data);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return sections != null && sections.getSectionAt(position) >= 0 ? 1 : 0;
	}

	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position) == 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int section = sections == null ? -1 : sections.getSectionAt(position);
		if (section >= 0) {
			return sections.getSectionView(convertView, parent, section, inner.getCount(),
					sections.getSectionDataPosition(section), mInflater);
		}
		int data = sections == null ? position : sections.getDataPosition(position);
		return inner.getView(data, convertView, parent);
	}
}
