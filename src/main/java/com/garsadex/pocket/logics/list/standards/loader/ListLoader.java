package com.garsadex.pocket.logics.list.standards.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import com.garsadex.pocket.async.TaskExecutors;
import com.garsadex.pocket.common.callback.QueryResult;
import com.garsadex.pocket.common.interfaces.ResultBase;
import com.garsadex.pocket.logics.list.listener.ListDataListener;
import com.garsadex.pocket.logics.list.listener.ListLoadListener;
import com.garsadex.pocket.logics.list.query.ListQuery;
import com.garsadex.pocket.logics.list.standards.callback.DataCallback;
import com.garsadex.pocket.uin.common.BaseListActivity;
import com.uilib.pullrefresh.ui.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a list page by page with a cursor: refresh() the first page, a pull up the next. The data
 * listener makes each query, the DataCallback loads it on a background thread (a QueryResult), and
 * the rows go into the list screen's data source. Pull-up stays on while a next cursor comes back.
 */
public class ListLoader<T, R> {

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private final PullToRefreshBase<ListView> pullList;
	private final BaseListActivity<T> listScreen;
	private final DataCallback callback;
	private ListDataListener<T, R> dataListener;
	private ListLoadListener<T> loadListener;
	private long nextCursor;
	private int serial;

	public ListLoader(Context context, Object host, PullToRefreshBase<ListView> pullList, BaseListActivity<T> listScreen,
			DataCallback callback) {
		this.pullList = pullList;
		this.listScreen = listScreen;
		this.callback = callback;
		pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				refresh();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				load(nextCursor);
			}
		});
	}

	public void setDataListener(ListDataListener<T, R> dataListener) {
		this.dataListener = dataListener;
	}

	public void setLoadListener(ListLoadListener<T> loadListener) {
		this.loadListener = loadListener;
	}

	/** Loads the first page again, in place of the rows shown. */
	public void refresh() {
		load(0);
	}

	/** Forgets the pages loaded: no rows, no next page. */
	public void reset() {
		serial++;
		nextCursor = 0;
		listScreen.list().getDataSource().setItems(new ArrayList<T>());
		pullList.setPullLoadEnabled(false);
	}

	private void load(final long cursor) {
		final int loadSerial = ++serial;
		final ListQuery<T, R> query = dataListener.fillQueryParams(dataListener.newQueryParams());
		query.cursor = cursor;
		final List<T> shown = listScreen.list().getDataSource().getList();
		if (loadListener != null) {
			loadListener.onLoadBegin(shown, cursor == 0 ? 0 : shown.size(), 0);
		}
		TaskExecutors.defaultExecutor().execute(new Runnable() {
			@Override
			public void run() {
				ResultBase result;
				try {
					result = callback.loadData(query);
				} catch (RuntimeException e) {
					result = callback.handleError(e);
				}
				final ResultBase loaded = result;
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						if (loadSerial == serial && !listScreen.isFinishing()) {
							show(cursor, loaded);
						}
					}
				});
			}
		});
	}

	@SuppressWarnings("unchecked")
	private void show(long cursor, ResultBase result) {
		pullList.onPullDownRefreshComplete();
		pullList.onPullUpRefreshComplete();
		List<T> rows = listScreen.list().getDataSource().getList();
		int index = cursor == 0 ? 0 : rows.size();
		if (result == null || result.isError) {
			listScreen.onListLoaded(rows.isEmpty());
			if (loadListener != null) {
				loadListener.onLoadError(rows, index, 0);
				loadListener.onLoadFinish(rows, index, 0);
			}
			return;
		}
		QueryResult<T> page = (QueryResult<T>) result;
		List<T> items = page.items == null ? new ArrayList<T>() : page.items;
		List<T> all = new ArrayList<T>(cursor == 0 ? new ArrayList<T>() : rows);
		all.addAll(items);
		listScreen.list().getDataSource().setItems(all);
		listScreen.list().notifyDataSetChanged();
		nextCursor = page.cursor;
		pullList.setPullLoadEnabled(page.cursor > 0);
		listScreen.onListLoaded(all.isEmpty());
		if (loadListener != null) {
			loadListener.onLoadSuccess(all, index, items.size());
			loadListener.onLoadFinish(all, index, items.size());
		}
	}
}
