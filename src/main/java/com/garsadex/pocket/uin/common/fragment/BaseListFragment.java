package com.garsadex.pocket.uin.common.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garsadex.pocket.uin.common.BaseFragment;
import com.garsadex.pocket.uin.common.PullListView;
import com.uilib.pullrefresh.ui.PullToRefreshBase;

/**
 * A fragment showing one list: its layout (getLayoutResId, with a ListView of id
 * android.R.id.list) or else a pull-to-refresh list. listHolder is what holds the list: a
 * PullRefreshHost when the list is in a pull-to-refresh view, else the ListView.
 */
public abstract class BaseListFragment extends BaseFragment {

	protected Object listHolder;

	private ListView listView;

	/** The fragment's layout; 0 for a plain pull-to-refresh list. */
	protected abstract int getLayoutResId();

	@Override
	protected View createContentView(LayoutInflater inflater, boolean isStateSaved) {
		return createView(inflater, isStateSaved);
	}

	protected View createView(LayoutInflater inflater, boolean recreate) {
		View view;
		if (getLayoutResId() != 0) {
			view = inflater.inflate(getLayoutResId(), null);
			listView = (ListView) view.findViewById(android.R.id.list);
		} else {
			view = new PullListView(inflater.getContext());
			listView = ((PullListView) view).getRefreshableView();
		}
		if (listView.getParent() instanceof PullListView) {
			final PullListView pull = (PullListView) listView.getParent();
			listHolder = new PullRefreshHost() {
				@Override
				public PullToRefreshBase<ListView> getPullRefreshView() {
					return pull;
				}
			};
		} else {
			listHolder = listView;
		}
		setupRefresh();
		return view;
	}

	/** Pull-down and pull-up are off here; subclasses turn on what they use. */
	protected void setupRefresh() {
		if (listHolder instanceof PullRefreshHost) {
			PullToRefreshBase<ListView> pull = ((PullRefreshHost) listHolder).getPullRefreshView();
			pull.setPullRefreshEnabled(false);
			pull.setPullLoadEnabled(false);
		}
	}

	/** Shows the adapter's rows; taps go to this fragment when it is an OnItemClickListener. */
	public void setListAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
		if (this instanceof AdapterView.OnItemClickListener) {
			listView.setOnItemClickListener((AdapterView.OnItemClickListener) this);
		}
	}

	/** Whether the next rows load by themselves when the list is scrolled to its end. */
	public void setAutoLoad(boolean autoLoad) {
		if (listHolder instanceof PullRefreshHost) {
			((PullRefreshHost) listHolder).getPullRefreshView().setScrollLoadEnabled(autoLoad);
		}
	}

	/** Redraws the rows after they changed. */
	public abstract void notifyAdapterChanged();
}
