/*
 * Supplies shared behaviour for customer list screens built on BaseListActivity with
 * CustomerLineVo rows: pull loading is on, header views are added after view binding, and one
 * customer's follow-up line can be fetched in the background. Subclasses provide the list type and
 * sort order that loadCustomerLine reads, and override onCustomerLoaded to receive the result.
 */
package com.garsadex.pocket.customer.activity.wellformed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsadex.pocket.customer.service.CustmService;
import com.garsadex.pocket.customer.types.CustmSortType;
import com.garsadex.pocket.customer.vo.CustomerLineVo;
import com.garsadex.pocket.uin.common.BaseListActivity;
import com.garsadex.pocket.async.AsyncLoader;
import com.garsadex.pocket.async.TaskExecutors;

public abstract class CustmBaseListActivity extends BaseListActivity<CustomerLineVo> {
	/**
	 * 添加顶部的头部
	 */
	protected void addHeaderViews() {
		
	}
	
	protected abstract int getListType();

	@Override
	protected boolean pullLoadEnable() {
		return true;
	}

	@Override
	protected View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
		return null;
	}

	@Override
	protected String getTag() {
		return "CustmBaseListActivity";
	}
	
	@Override
	public void onPostBindViews() {
		super.onPostBindViews();
		// Subclasses add their headers here, right after the superclass binds views.
		addHeaderViews();
		list().setSplitLineColor(-1);
		list().setSplitLineHeight(-1);
	}
	
	protected abstract CustmSortType getSortType();
	
	/** 客户跟进信息 */
	protected void loadCustomerLine(final long customerId, final int sourceType) {
		// Only list types 0, 1 and 2 load; any other type returns silently and onCustomerLoaded is
		// never called. The type and the sort order are both read on the calling thread before the
		// background query.
		final int listType = getListType();
		if (listType != 0
				&& listType != 1
				&& listType != 2) {
			return;
		}
		final CustmSortType sortType = getSortType();
		new AsyncLoader<Long, CustomerLineVo>(this , TaskExecutors.defaultExecutor()).configure()
			.setBackgroundCallback(new AsyncLoader.BackgroundCallback<Long, CustomerLineVo>() {
				@Override
				public CustomerLineVo doInBackground(Object tag, Long... params) {
					return CustmService.getCustomerLine(customerId, listType, sortType);
				}
			})
			.setPostExecuteCallback(new AsyncLoader.PostExecuteCallback<Long, CustomerLineVo>() {
				@Override
				public void onPostExecute(Object tag, CustomerLineVo vo, Long... params) {
					onCustomerLoaded(customerId, vo, sourceType);
				}
			})
			.start(new Long[]{customerId});
	}
	protected void onCustomerLoaded(long customerId, CustomerLineVo vo, int sourceType) {
		
	}
}
