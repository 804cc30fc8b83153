package com.garsadex.pocket.logics.list.standards.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garsadex.pocket.async.TaskExecutors;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.logics.list.config.ListAdapterConfig;
import com.garsadex.pocket.logics.list.data.ListDataSource;
import com.garsadex.pocket.logics.list.loader.ListLoader;
import com.garsadex.pocket.logics.list.standards.StandardListManagerLogic;
import com.garsadex.pocket.uin.common.BaseListActivity;

import java.util.List;

/**
 * Loads a list page by page: load() the first page, loadMore() the next, each on a background
 * thread through the DataLoader, the rows picked out by the DataHandler and kept in the data
 * source. Pull-up stays on while a page comes back full. Results that come back after the owner
 * finished are dropped.
 */
public class StandardListManager<T, C> implements ListLoader<T, C> {

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private final Object tag;
	private final BaseListActivity.ListHolder<T> list;
	private final Activity owner;
	private final StandardListManagerLogic.DataLoader<T, C> loader;
	private final StandardListManagerLogic.DataHandler<T, C> handler;
	private ListAdapterConfig config;
	private ListDataSource<T, C> dataSource;
	private int offset;
	private int generation;

	public StandardListManager(Context context, Object tag, BaseListActivity.ListHolder<T> list, Activity owner,
			StandardListManagerLogic.DataLoader<T, C> loader, StandardListManagerLogic.DataHandler<T, C> handler) {
		this.tag = tag;
		this.list = list;
		this.owner = owner;
		this.loader = loader;
		this.handler = handler;
	}

	public StandardListManager<T, C> init() {
		return this;
	}

	public void setAdapterConfig(ListAdapterConfig config) {
		this.config = config;
	}

	public void setDataSource(ListDataSource<T, C> dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public int getOffset() {
		return offset;
	}

	@Override
	public int getPageSize() {
		return config == null ? 20 : config.getPageSize();
	}

	/** Loads the first page in place of the rows shown. */
	public void load() {
		offset = 0;
		loadPage();
	}

	/** Loads the page after the rows shown. */
	public void loadMore() {
		offset = dataSource.getItems().size();
		loadPage();
	}

	private void loadPage() {
		final int pageOffset = offset;
		final int pageGeneration = ++generation;
		TaskExecutors.defaultExecutor().execute(new Runnable() {
			@Override
			public void run() {
				C result = null;
				try {
					result = loader.load(StandardListManager.this);
				} catch (RuntimeException e) {
					AppLog.error(String.valueOf(tag), e);
				}
				final List<T> rows = result == null ? null : handler.handle(result);
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						if (!owner.isFinishing() && pageGeneration == generation) {
							showPage(pageOffset, rows);
						}
					}
				});
			}
		});
	}

	private void showPage(int pageOffset, List<T> rows) {
		list.onRefreshComplete();
		if (rows == null) {
			return;
		}
		if (pageOffset == 0) {
			dataSource.setItems(rows);
		} else {
			dataSource.appendItems(rows);
		}
		list.notifyDataSetChanged();
		list.getPullView().setPullLoadEnabled(rows.size() >= getPageSize());
	}
}
