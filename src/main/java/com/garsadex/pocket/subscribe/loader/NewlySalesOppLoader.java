/*
 * Loads a page of newly added sales opportunities in the background. The time range, filter type
 * and first pid come from the request's CdaIntentData, and paging uses the request's startId and
 * count. The callback's list, error flag and error code are copied into the LoadResult.
 */
package com.garsadex.pocket.subscribe.loader;

import android.content.Context;

import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.loader.BaseLoader;
import com.garsadex.pocket.common.loader.LoadResult;
import com.garsadex.pocket.common.loader.LoaderRequest;
import com.garsadex.pocket.logging.AppLog;
import com.garsadex.pocket.subscribe.func.cda.CdaIntentData;
import com.garsadex.pocket.subscribe.model.SubscribeModel;
import com.garsadex.pocket.utils.CollectionUtils;

/**
 * 新增商机响应loader
 */
public class NewlySalesOppLoader<V> extends BaseLoader {
	public NewlySalesOppLoader(Context context, LoaderRequest params) {
		super(context, params);
	}

	@Override
	public Object loadInBackground() {
		return buildSalesOppResult();
	}

	/**
	 * 新增销售商机信息
	 */
	@SuppressWarnings("unchecked")
	public LoadResult buildSalesOppResult() {
		LoadResult result = new LoadResult();
		// request.data must be a non-null CdaIntentData, because its times are read for the log
		// before the model call.
		CdaIntentData cdaIntentData = (CdaIntentData) request.data;
		AppLog.info("NewlyCustomerLoader", "[客户分析] " + "请求新增客户 stime:"
				+ cdaIntentData.startTime + " etime:" + cdaIntentData.endTime + " request:"
				+ request);

		// 新增商机信息
		CallbackResults.CallbackResult callbackResult = SubscribeModel.getNewSalesOpps(cdaIntentData.startTime, cdaIntentData.endTime, cdaIntentData.filterType,
				CollectionUtils.isNotEmpty(cdaIntentData.pids) ? cdaIntentData.pids.get(0) : 0, request.startId,
				request.count, false);

		result.data = callbackResult.list;
		result.isError = callbackResult.isError;
		result.errorCode = callbackResult.errorCode;

		return result;
	}

}
