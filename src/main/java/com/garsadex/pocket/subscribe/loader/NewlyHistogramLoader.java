/*
 * Loads histogram data of new items for the intent's type and time range, limited to the pid given
 * at construction. The pid is wrapped in a list only when it is positive, so zero or a negative
 * pid sends an empty list. If the request data is not a CdaIntentData, loadInBackground returns
 * null instead of a LoadResult.
 */
package com.garsadex.pocket.subscribe.loader;

import android.content.Context;

import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.loader.BaseLoader;
import com.garsadex.pocket.common.loader.LoadResult;
import com.garsadex.pocket.common.loader.LoaderRequest;
import com.garsadex.pocket.subscribe.func.cda.CdaIntentData;
import com.garsadex.pocket.subscribe.model.SubscribeModel;

import java.util.ArrayList;

/**
 * 新增数据柱状图响应loader
 */
public class NewlyHistogramLoader extends BaseLoader {

	private long pid;

	public NewlyHistogramLoader(Context context, LoaderRequest params,
			long pid) {
		super(context, params);
		this.pid = pid;
	}

	@Override
	public Object loadInBackground() {
		LoadResult result = null;
		if (request.data instanceof CdaIntentData) {
			CdaIntentData cdaIntentData = (CdaIntentData) request.data;
			ArrayList<Long> pids = new ArrayList<Long>();
			if (pid > 0) {
				pids.add(pid);
			}

			// startId is narrowed to int for this call. The callback's data field, not its list,
			// becomes the result data.
			CallbackResults.CallbackResult callbackResult = SubscribeModel.getNewHistogram(
					cdaIntentData.type, cdaIntentData.startTime, cdaIntentData.endTime,
					cdaIntentData.filterType, pids, (int) request.startId, request.count);

			result = new LoadResult();
			result.isError = callbackResult.isError;
			result.errorCode = callbackResult.errorCode;
			result.data = callbackResult.data;
		}

		return result;
	}

}
