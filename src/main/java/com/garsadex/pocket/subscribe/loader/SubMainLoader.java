/*
 * Loads the subscription main list from the network or from local storage, chosen by the isNet
 * flag given at construction. The model's error flag, error code and data are copied into a
 * LoadResult. Both paths pass 1 to ReportModel, while ReportMainLoader passes 2 to the same two
 * methods.
 */
package com.garsadex.pocket.subscribe.loader;

import android.content.Context;

import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.loader.BaseLoader;
import com.garsadex.pocket.common.loader.LoadResult;
import com.garsadex.pocket.common.loader.LoaderRequest;
import com.garsadex.pocket.logging.AppLog;
import com.garsadex.pocket.subscribe.model.ReportModel;
import com.garsadex.pocket.subscribe.vo.SubscribeLineRspVo;

/**
 * 订阅号列表数据响应loader
 */
public class SubMainLoader extends BaseLoader {

	public SubMainLoader(Context context, LoaderRequest params,
			boolean isNet) {
		super(context, params);
		// isNet is inherited from BaseLoader and decides the source in buildSubMainResult.
		this.isNet = isNet;
	}

	@Override
	public Object loadInBackground() {
		return buildSubMainResult();
	}

	@SuppressWarnings("unchecked")
	public LoadResult<SubscribeLineRspVo> buildSubMainResult() {
		LoadResult result = new LoadResult();
		CallbackResults.CallbackResult callbackResult = null;
		if (isNet) {
			SubscribeLineRspVo localData = null;

			// On the network path, a SubscribeLineRspVo already in the request is passed as local
			// data. Null request data sends null, and data of another type fails the cast.
			if (request.data != null) {
				localData = (SubscribeLineRspVo) request.data;
			}
			AppLog.info("SubMainLoader",
					"[订阅号] " + "开始加载订阅号主列表网络数据. local:" + localData);
			callbackResult = ReportModel.loadNetLines(localData, 1);
		} else {
			AppLog.info("SubMainLoader", "[订阅号] " + "开始加载订阅号主列表本地数据.");
			callbackResult =  ReportModel.loadLocalLines(1);
		}

		result.isError = callbackResult.isError;
		result.errorCode = callbackResult.errorCode;
		result.data = callbackResult.data;

		// The log includes isNet, so network and local completions can be told apart.
		AppLog.info("SubMainLoader",
				"[订阅号] " + "订阅号主列表加载完成 isNet:" + isNet + " result:"
						+ callbackResult.data + " beError:" + result.isError
						+ " errorcode:" + result.errorCode);
		return result;
	}

}
