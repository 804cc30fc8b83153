/*
 * Loads one page of customer-analysis time entries in the background. It passes the request's
 * startId and count to SubscribeModel.getCusAnalysisTimes and logs before and after the call.
 */
package com.garsadex.pocket.subscribe.loader;

import android.content.Context;

import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.loader.BaseLoader;
import com.garsadex.pocket.common.loader.LoadResult;
import com.garsadex.pocket.common.loader.LoaderRequest;
import com.garsadex.pocket.logging.AppLog;
import com.garsadex.pocket.subscribe.model.SubscribeModel;
import com.garsadex.pocket.subscribe.vo.CusAnalysisTimeVo;

import java.util.List;

/**
 * 客户分析 时间列表 加载loader
 */
public class CusAnalysisListLoader extends BaseLoader {

	public CusAnalysisListLoader(Context context, LoaderRequest params) {
		super(context, params);
	}

	@Override
	public Object loadInBackground() {
		return buildCusAnalysisListResult();
	}

	/**
	 * 构建 客户分析时间列表 结果数据
	 */
	@SuppressWarnings("unchecked")
	public LoadResult<List<CusAnalysisTimeVo>> buildCusAnalysisListResult() {
		AppLog.info("CusAnalysisListLoader", "[订阅号] " + "客户分析时间列表开始加载.startId:"
				+ request.startId);
		LoadResult result = new LoadResult();
		// 时间列表数据
		CallbackResults.CallbackResult callbackResult = SubscribeModel
				.getCusAnalysisTimes(request.startId, request.count);
		// The error flag and code are copied unchanged, so the caller decides how to handle a
		// failed page.
		result.isError = callbackResult.isError;
		// The result data comes from the callback's list field rather than its data field,
		// matching the List type the method declares.
		result.data = callbackResult.list;
		result.errorCode = callbackResult.errorCode;
		AppLog.info("CusAnalysisListLoader", "[订阅号] " + "客户分析时间列表加载完成."
				+ result);
		return result;
	}

}
