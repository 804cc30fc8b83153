package com.garsadex.pocket.widget.headfooter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter that shows header views before its own items.
 */
public abstract class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/** View types of headers start at HEADER_TYPE, one per added header; the items' types must stay below. */
	private static final int HEADER_TYPE = 100000;

	private final List<View> headers = new ArrayList<View>();

	private final List<Integer> headerTypes = new ArrayList<Integer>();

	private int nextHeaderType = HEADER_TYPE;

	public void addHeaderView(View view) {
		headers.add(view);
		headerTypes.add(nextHeaderType++);
		notifyDataSetChanged();
	}

	public void removeHeaderView(View view) {
		int index = headers.indexOf(view);
		if (index >= 0) {
			headers.remove(index);
			headerTypes.remove(index);
			notifyDataSetChanged();
		}
	}

	public int getHeaderCount() {
		return headers.size();
	}

	protected abstract int getContentItemCount();

	protected int getContentItemViewType(int position) {
		return 0;
	}

	protected abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType);

	protected abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position);

	@Override
	public int getItemCount() {
		return headers.size() + getContentItemCount();
	}

	@Override
	public int getItemViewType(int position) {
		return position < headers.size() ? headerTypes.get(position) : getContentItemViewType(position - headers.size());
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType >= HEADER_TYPE) {
			View header = headers.get(headerTypes.indexOf(viewType));
			header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			return new RecyclerView.ViewHolder(header) {
			};
		}
		return onCreateContentViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (position >= headers.size()) {
			onBindContentViewHolder(holder, position - headers.size());
		}
	}
}
