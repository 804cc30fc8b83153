/*
 * Loads a page of newly added back-payment records in the background. The time range, filter type,
 * CRM filter and first pid come from the request's CdaIntentData, and paging uses the request's
 * startId and count. The callback's list, error flag and error code are copied into the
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
 * 新增Crm回款响应loader
 */
public class NewlyCrmBpLoader<V> extends BaseLoader {
	public NewlyCrmBpLoader(Context context, LoaderRequest params) {
		super(context, params);
	}

	@Override
	public Object loadInBackground() {
		return buildNewlyCrmBpResult();
	}

	/**
	 * 新增Crm回款信息
	 */
	@SuppressWarnings("unchecked")
	public LoadResult buildNewlyCrmBpResult() {
		LoadResult result = new LoadResult();
		// request.data must be a non-null CdaIntentData, because its times are read for the log
		// before the model call.
		CdaIntentData cdaIntentData = (CdaIntentData) request.data;

		AppLog.info("NewlyCrmBpLoader", "[Crm分析] " + "请求新增回款 stime:" + cdaIntentData.startTime
				+ " etime:" + cdaIntentData.endTime + " request:" + request);
		// 回款分析新增信息
		CallbackResults.CallbackResult callbackResult = SubscribeModel.getNewBackpays(
				cdaIntentData.startTime, cdaIntentData.endTime, cdaIntentData.filterType,
				CollectionUtils.isNotEmpty(cdaIntentData.pids) ? cdaIntentData.pids.get(0) : 0, request.startId,
				cdaIntentData.crmFilter, request.count, false);

		result.data = callbackResult.list;
		result.isError = callbackResult.isError;
		result.errorCode = callbackResult.errorCode;

		return result;
	}

}
