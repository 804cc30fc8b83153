/*
 * Fetches customer-analysis data in the background for a time range and for the display type given
 * at construction. The request data must be a CdaIntentData. Its start time, end time, filter type
 * and pids go to SubscribeModel.getCusAnalysis, and the error flag, error code and CusAnalysisVo
 * data are copied into the LoadResult and logged.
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
import com.garsadex.pocket.subscribe.vo.CusAnalysisVo;
import com.garsadex.pocket.utils.DateUtils;

/**
 * 客户分析 数据响应loader
 */
public class CusAnalysisInfoLoader extends BaseLoader {
	/**
	 * 显示的类型
	 */
	private int type;

	public CusAnalysisInfoLoader(Context context, LoaderRequest<CdaIntentData> params, int type) {
		super(context, params);
		this.type = type;
	}

	@Override
	public Object loadInBackground() {
		return buildCusAnalysisInfoResult();
	}

	/**
	 * 构建 客户分析 结果数据
	 */
	@SuppressWarnings("unchecked")
	public LoadResult<CusAnalysisVo> buildCusAnalysisInfoResult() {
		LoadResult result = new LoadResult();
		// request.data must be a non-null CdaIntentData. Another type fails this cast, and null
		// fails when its times are read for the log.
		CdaIntentData cdaIntentData = (CdaIntentData) request.data;
		AppLog.info("CusAnalysisInfoLoader", "[客户分析] " + "请求客户分析数据，stime:"
				+ DateUtils.formatTime(cdaIntentData.startTime) + " etime:"
				+ DateUtils.formatTime(cdaIntentData.endTime) + " type:" + type);

		// 客户分析数据
		CallbackResults.CallbackResult callbackResult = SubscribeModel
				.getCusAnalysis(cdaIntentData.startTime, cdaIntentData.endTime,
						type, cdaIntentData.filterType, cdaIntentData.pids);

		result.isError = callbackResult.isError;
		result.errorCode = callbackResult.errorCode;
		// callbackResult.data must be a CusAnalysisVo or null, otherwise this cast throws.
		result.data = (CusAnalysisVo) callbackResult.data;
		AppLog.info("CusAnalysisInfoLoader", "[客户分析] " + "请求完成:" + result);
		return result;
	}

}
