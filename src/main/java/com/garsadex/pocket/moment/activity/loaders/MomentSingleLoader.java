/*
 * Same loader pattern as MomentBaseLoader, but for a single moment. loadData returns null unless
 * overridden, each start forces a background load, and deliverLine hands one MomentLineVo to
 * MomentLineDelivery with this loader's context.
 */
package com.garsadex.pocket.moment.activity.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.garsadex.pocket.moment.vo.MomentLineVo;
import com.garsadex.pocket.moment.vo.MomentSingleRequest;
import com.garsadex.pocket.moment.vo.MomentSingleResult;

/**
 * 单条动态loader
 */
public class MomentSingleLoader extends AsyncTaskLoader {
	public MomentSingleRequest request;

	/**
	 * 默认不加载，返回 null
	 */
	public MomentSingleResult loadData() {
		return null;
	}

	@Override
	public Object loadInBackground() {
		return loadData();
	}

	public MomentSingleLoader(Context context, MomentSingleRequest request) {
		super(context);
		this.request = request;
	}

	@Override
	protected void onStartLoading() {
		super.onStartLoading();
		// 强制加载一次
		forceLoad();
	}

	public void deliverLine(MomentLineVo data) {
		MomentLineDelivery.deliver(getContext(), data);
	}
}
