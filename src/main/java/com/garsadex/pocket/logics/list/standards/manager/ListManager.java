package com.garsadex.pocket.logics.list.standards.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garsadex.pocket.async.TaskExecutors;
import com.garsadex.pocket.common.callback.SelectCallback;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.logics.list.callback.ListItemCallback;
import com.garsadex.pocket.logics.list.loader.ListLoader;
import com.garsadex.pocket.logics.list.standards.StandardListManagerLogic;
import com.garsadex.pocket.uin.common.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads all rows of a list at once through its LoadLogic on a background thread and puts them in
 * the list, telling the item callback before and after. Results that come back after the owner
 * finished are dropped.
 */
public class ListManager<T, C extends SelectCallback<T>> implements ListLoader<T, C> {

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private final Object tag;
	private final BaseListActivity.ListHolder<T> list;
	private final Activity owner;
	private final StandardListManagerLogic.LoadLogic<T, C> logic;
	private ListItemCallback<T> itemCallback;

	public ListManager(Context context, Object tag, BaseListActivity.ListHolder<T> list, Activity owner,
			StandardListManagerLogic.LoadLogic<T, C> logic) {
		this.tag = tag;
		this.list = list;
		this.owner = owner;
		this.logic = logic;
	}

	public ListManager<T, C> init() {
		return this;
	}

	public void setListItemCallback(ListItemCallback<T> callback) {
		this.itemCallback = callback;
	}

	@Override
	public int getOffset() {
		return 0;
	}

	@Override
	public int getPageSize() {
		return Integer.MAX_VALUE;
	}

	public void load() {
		TaskExecutors.defaultExecutor().execute(new Runnable() {
			@Override
			public void run() {
				C result;
				try {
					result = logic.call(ListManager.this);
				} catch (RuntimeException e) {
					AppLog.error(String.valueOf(tag), e);
					result = logic.errorEdition(e);
				}
				final C loaded = result;
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						if (!owner.isFinishing()) {
							setRows(loaded);
						}
					}
				});
			}
		});
	}

	private void setRows(C result) {
		if (result == null || result.hasError) {
			AppLog.warn(String.valueOf(tag), "list not loaded: " + (result == null ? null : result.throwable));
			return;
		}
		List<T> rows = result.dataList == null ? new ArrayList<T>() : result.dataList;
		if (itemCallback != null) {
			itemCallback.onPreSetDatas(rows, 0, rows.size());
		}
		list.getDataSource().setItems(rows);
		list.notifyDataSetChanged();
		if (itemCallback != null) {
			itemCallback.onPostSetDatas(rows, 0, rows.size());
		}
	}
}
