package com.garsadex.pocket.uin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A list that does not scroll: it lays out every row of its adapter one under the other, for
 * short lists inside a scrolling screen.
 */
public class FakeListView extends LinearLayout {

	/**
	 * Receives a tap on a row.
	 */
	public interface FakeListItemListener {
		void onFakeListItemClick(FakeListView list, View view, int position, long id);
	}

	private ListAdapter adapter;

	private FakeListItemListener listener;

	public FakeListView(Context context) {
		this(context, null);
	}

	public FakeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setFakeListItemListener(FakeListItemListener listener) {
		this.listener = listener;
	}

	/** Lays out the adapter's rows now; call again after they changed. */
	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			final View row = adapter.getView(i, null, this);
			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onFakeListItemClick(FakeListView.this, row, position, FakeListView.this.adapter.getItemId(position));
					}
				}
			});
			addView(row);
		}
	}
}
