/*
 * Loads follow-up records of one type either from local storage or from the network, and the isNet
 * flag picks the source. The network path first updates an unread id, choosing one of two
 * constants by whether type is 0. It then passes any ComRecordVo already held in the request to
 * the network load as local data. Either way, the model's data, error flag and error code are
 * copied into a LoadResult.
 */
package com.garsadex.pocket.subscribe.loader;

import android.content.Context;

import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.loader.BaseLoader;
import com.garsadex.pocket.common.loader.LoadResult;
import com.garsadex.pocket.common.loader.LoaderRequest;
import com.garsadex.pocket.constants.SubscribeConstants;
import com.garsadex.pocket.logging.AppLog;
import com.garsadex.pocket.subscribe.model.ComRecordModel;
import com.garsadex.pocket.subscribe.model.ReportModel;
import com.garsadex.pocket.subscribe.vo.ComRecordVo;

/**
 * 新增跟进记录响应loader
 */
public class ComRecordNewsLoader<V> extends BaseLoader {
	/**
	 * 跟进记录类型
	 */
	public int type;

	/**
	 * isNet is a BaseLoader field, and buildComRecordNewsResult reads it to choose local or
	 * network loading.
	 */
	public ComRecordNewsLoader(Context context, LoaderRequest params, boolean isNet, int type) {
		super(context, params);
		this.isNet = isNet;
		this.type = type;
	}

	@Override
	public Object loadInBackground() {
		return buildComRecordNewsResult();
	}

	/**
	 * 加载 新增跟进记录的数据
	 */
	@SuppressWarnings("unchecked")
	public LoadResult buildComRecordNewsResult() {
		LoadResult result = new LoadResult();
		CallbackResults.CallbackResult rsp = null;
		long startId = request.startId;
		if (!isNet) {
			// 本地
			rsp = ComRecordModel.loadLocalRecords(type, request.startId, request.count);
		} else {
			// 网络
			AppLog.info("ComRecordNewsLoader", "准备刷新最新的跟进记录， 更新 未读聊天消息 id:"
					+ (type == 0 ? SubscribeConstants.UNREAD_ID_OF_TYPE_ZERO : SubscribeConstants.UNREAD_ID_OF_OTHER_TYPES));

			// Any Exception or Error from the unread-id update is swallowed, so the network record
			// load still runs.
			try {
				new ReportModel();
				ReportModel.updateUnreadId(type == 0 ? SubscribeConstants.UNREAD_ID_OF_TYPE_ZERO
						: SubscribeConstants.UNREAD_ID_OF_OTHER_TYPES);
			} catch (Exception e) {
			} catch (Error error) {
			}

			// Request data of any other type, or null, is sent as null local data.
			ComRecordVo localData = request.data instanceof ComRecordVo ? (ComRecordVo) request.data : null;
			rsp = ComRecordModel.loadNetRecords(localData, type, startId, request.count);
		}
		// rsp.data must be a ComRecordVo or null, otherwise this cast throws.
		result.data = (ComRecordVo) rsp.data;
		result.isError = rsp.isError;
		result.errorCode = rsp.errorCode;

		return result;
	}

}
