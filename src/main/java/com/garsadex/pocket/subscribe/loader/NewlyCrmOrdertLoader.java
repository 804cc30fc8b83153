/*
 * Loads a page of newly added sales orders in the background from the request's CdaIntentData. Its
 * time range, filter type, CRM filter and first pid go to SubscribeModel.getNewOrders with the
 * request's startId and count. The callback's list, error flag and error code become the
 * LoadResult.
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
 * 新增Crm订单响应loader
 */
public class NewlyCrmOrdertLoader<V> extends BaseLoader {
	public NewlyCrmOrdertLoader(Context context, LoaderRequest params) {
		super(context, params);
	}

	@Override
	public Object loadInBackground() {
		return buildNewlyCrmOrderResult();
	}

	/**
	 * 新增Crm销售订单信息
	 */
	@SuppressWarnings("unchecked")
	public LoadResult buildNewlyCrmOrderResult() {
		LoadResult result = new LoadResult();
		// request.data must be a non-null CdaIntentData, because its times are read for the log
		// before the model call.
		CdaIntentData cdaIntentData = (CdaIntentData) request.data;

		AppLog.info("NewlyCrmOrdertLoader", "[Crm分析] " + "请求新增订单 stime:" + cdaIntentData.startTime
				+ " etime:" + cdaIntentData.endTime + " request:" + request);
		// Only the first pid is sent, or 0 when pids is empty. crmFilter sits between startId and
		// count, the same order NewlyCrmBpLoader uses.
		CallbackResults.CallbackResult callbackResult = SubscribeModel.getNewOrders(
				cdaIntentData.startTime, cdaIntentData.endTime, cdaIntentData.filterType,
				CollectionUtils.isNotEmpty(cdaIntentData.pids) ? cdaIntentData.pids.get(0) : 0, request.startId,
				cdaIntentData.crmFilter, request.count, false);

		result.data = callbackResult.list;
		result.isError = callbackResult.isError;
		result.errorCode = callbackResult.errorCode;

		return result;
	}

}
