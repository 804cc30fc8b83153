/*
 * Base AsyncTaskLoader for moment lists. loadInBackground returns whatever loadData yields, which
 * is null here, so subclasses override loadData and read the stored request. onStartLoading always
 * calls forceLoad, so every start runs a new background load. deliverLines passes lines on to
 * MomentLineDelivery with the loader's context.
 */
package com.garsadex.pocket.moment.activity.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.garsadex.pocket.moment.vo.MomentLineVo;
import com.garsadex.pocket.moment.vo.MomentListResult;
import com.garsadex.pocket.moment.vo.MomentRequest;

import java.util.List;

/**
 * 动态列表的loader基类
 */
public class MomentBaseLoader extends AsyncTaskLoader {
	public MomentRequest request;

	/**
	 * 默认不加载，返回 null
	 */
	public MomentListResult loadData() {
		return null;
	}

	@Override
	public Object loadInBackground() {
		return loadData();
	}

	public MomentBaseLoader(Context context, MomentRequest request) {
		super(context);
		this.request = request;
	}

	@Override
	protected void onStartLoading() {
		super.onStartLoading();
		// 强制加载一次
		forceLoad();
	}

	public void deliverLines(List<MomentLineVo> lines) {
		MomentLineDelivery.deliver(getContext(), lines);
	}
}
