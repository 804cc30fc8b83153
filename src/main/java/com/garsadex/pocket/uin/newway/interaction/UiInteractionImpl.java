package com.garsadex.pocket.uin.newway.interaction;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garsadex.pocket.uin.newway.UiInteraction;
import com.garsadex.pocket.uin.newway.UiItem;
import com.garsadex.pocket.uin.newway.UiItemStyle;
import com.garsadex.pocket.uin.newway.check.CheckResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows form items in a RecyclerView, one row each (each item keeps its own view).
 */
public class UiInteractionImpl implements UiInteraction {

	private final Context context;
	private final RecyclerView recyclerView;
	private final UiItemStyle style;
	private final List<UiItem> items = new ArrayList<UiItem>();
	private final List<UiItem> shown = new ArrayList<UiItem>();
	private final Adapter adapter = new Adapter();
	private UiItem.UiItemClickListener clickListener;
	private Activity activity;
	private int requestCode;

	public UiInteractionImpl(Context context, Object host, RecyclerView recyclerView, UiItemStyle style) {
		this.context = context;
		this.recyclerView = recyclerView;
		this.style = style;
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void setPrompt(Object prompt) {
	}

	@Override
	public void bindActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	@Override
	public void setOnItemClickListener(UiItem.UiItemClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public UiInteraction addItems(List<UiItem> list) {
		items.addAll(list);
		return this;
	}

	@Override
	public UiInteraction insertItem(int position, UiItem item) {
		items.add(position < 0 || position > items.size() ? items.size() : position, item);
		return this;
	}

	@Override
	public void removeItem(UiItem item) {
		items.remove(item);
		commit();
	}

	@Override
	public UiItem findItem(int itemId) {
		for (UiItem item : items) {
			if (item.getItemId() == itemId) {
				return item;
			}
		}
		return null;
	}

	@Override
	public List<UiItem> getItems() {
		return items;
	}

	@Override
	public void commit() {
		shown.clear();
		shown.addAll(items);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void restoreItems() {
		commit();
	}

	@Override
	public List<CheckResult> checkAll() {
		List<CheckResult> results = new ArrayList<CheckResult>();
		for (UiItem item : items) {
			CheckResult result = item.check();
			if (result != null) {
				results.add(result);
			}
		}
		return results;
	}

	@Override
	public void applyValues() {
		for (UiItem item : items) {
			item.applyValue();
		}
	}

	private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		@Override
		public int getItemCount() {
			return shown.size();
		}

		/** Each item is its own view type, so each keeps its own view. */
		@Override
		public int getItemViewType(int position) {
			return System.identityHashCode(shown.get(position));
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			for (UiItem item : shown) {
				if (System.identityHashCode(item) == viewType) {
					View view = item.createView(parent, clickListener);
					style.apply(item, view);
					return new RecyclerView.ViewHolder(view) {
					};
				}
			}
			throw new IllegalStateException("no item of view type " + viewType);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		}
	}
}
