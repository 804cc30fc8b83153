/*
 * Loads a page of newly added follow-up records, either for an employee or for customer analysis,
 * as chosen by the showType of the CdaIntentData in the request. Both branches map the intent's
 * type and first pid into model arguments the same way. Both page with the request's startId and
 * count. The callback's list, error flag and error code become the LoadResult.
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
 * 新增跟进记录数据响应loader
 */
public class NewlyComRecordLoader<V> extends BaseLoader {
	public NewlyComRecordLoader(Context context, LoaderRequest params) {
		super(context, params);
	}

	@Override
	public Object loadInBackground() {
		return buildNewlyComRecordResult();
	}

	/**
	 * 新增跟进记录 结果数据
	 */
	@SuppressWarnings("unchecked")
	public LoadResult buildNewlyComRecordResult() {
		LoadResult result = new LoadResult();
		CdaIntentData cdaIntentData = (CdaIntentData) request.data;
		// Each branch below replaces this placeholder before its fields are read.
		CallbackResults.CallbackResult callbackResult = new CallbackResults.CallbackResult();
		// showType 1 asks for an employee's new follow-up records. Every other showType takes the
		// customer-analysis branch. A null intent is returned as an error result.
		if (cdaIntentData == null) {
			result.isError = true;
			return result;
		}
		if (cdaIntentData != null
				&& cdaIntentData.showType == 1) {
			// 员工跟进新增信息
			AppLog.info("NewlyCustomerLoader", "[员工跟进信息] " + "请求新增跟进记录  request:" + request);
			// Type 2 is sent as 0 and every other type as 1, so type 2 sends 0 and type 1 sends 1.
			// When pids has no elements, 0 is sent in place of its first id.
			callbackResult = SubscribeModel.getEmployeeNewComRecords(
					cdaIntentData.type == 2 ? 0 : 1,
					CollectionUtils.isNotEmpty(cdaIntentData.pids) ? cdaIntentData.pids.get(0) : 0,
					request.startId, request.count);
		} else {
			// 客户分析新增信息
			AppLog.info("NewlyCustomerLoader", "[客户分析] " + "请求新增跟进记录 stime:"
					+ cdaIntentData.startTime + " etime:" + cdaIntentData.endTime + " request:"
					+ request);
			// Uses the same type and pid mapping, adds the intent's time range and filterType, and
			// always passes false as the last argument.
			callbackResult = SubscribeModel.getNewComRecords(
					(cdaIntentData.type == 2 ? 0 : 1),
					cdaIntentData.startTime, cdaIntentData.endTime, cdaIntentData.filterType,
					CollectionUtils.isNotEmpty(cdaIntentData.pids) ? cdaIntentData.pids.get(0) : 0,
					request.startId, request.count, false);
		}

		result.data = callbackResult.list;
		result.isError = callbackResult.isError;
		result.errorCode = callbackResult.errorCode;

		return result;
	}

}
