package com.garsadex.pocket.subscribe.model;

import com.garsadex.pocket.IM.activity.ImListVO;
import com.garsadex.pocket.IM.store.ImStore;
import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.common.protocol.CommandCodes;
import com.garsadex.pocket.datarefresh.manager.DataRefreshManager;
import com.garsadex.pocket.subscribe.vo.SubscribeLineRspVo;
import com.garsadex.pocket.utils.JsonUtils;

/**
 * The subscription account and report lines (kind 1 and 2): from the server, and as last loaded.
 * The calls block; not on the main thread.
 */
public class ReportModel {

	/** The lines are synced into the message list at most this often (12 hours). */
	private static final long SYNC_INTERVAL = 12 * 60 * 60 * 1000L;

	private static final String KEY_LINES = "subscribe_lines_";

	/**
	 * Marks the entry of the subscription line in the message list as read.
	 */
	public static void updateUnreadId(long lineId) {
		new ImStore().updateMessage(lineId, ImListVO.ImType.SUBSCRIPTION_NUMBER_IN_MESSAGE_MAIN_LIST);
	}

	/**
	 * True if the subscription lines were not synced in the last 12 hours.
	 */
	public static boolean isSyncAllowed() {
		return !new DataRefreshManager().isSubscribeRefreshedWithin(SYNC_INTERVAL);
	}

	/**
	 * Asks the server for the lines of the kind. On failure the data is local.
	 */
	@SuppressWarnings("unchecked")
	public static ResultCallback.Result fetchSubscribeLines(SubscribeLineRspVo local, int kind) {
		ResultCallback.Result<SubscribeLineRspVo> result = JsonCall.callInto(new ResultCallback.Result<SubscribeLineRspVo>(),
				CommandCodes.MODULE_SUBSCRIBE, CommandCodes.SUB_LINES, kind, SubscribeLineRspVo.class);
		if (result.isError) {
			result.data = local;
		}
		return result;
	}

	/**
	 * The lines of the kind from the server, kept for loadLocalLines. On failure the data is local.
	 */
	@SuppressWarnings("unchecked")
	public static CallbackResults.CallbackResult loadNetLines(SubscribeLineRspVo local, int kind) {
		ResultCallback.Result<SubscribeLineRspVo> remote = fetchSubscribeLines(local, kind);
		CallbackResults.CallbackResult<SubscribeLineRspVo> result = new CallbackResults.CallbackResult<SubscribeLineRspVo>();
		if (remote.isError) {
			result.fail(remote.errorCode, remote.errorMsg);
			result.data = local;
		} else {
			MoaApplication.getInstance().getPreferences().putString(KEY_LINES + kind, JsonUtils.toJsonString(remote.data));
			result.succeed(remote.data);
		}
		return result;
	}

	/**
	 * The lines of the kind as last loaded from the server; null data if they never were.
	 */
	public static CallbackResults.CallbackResult loadLocalLines(int kind) {
		String json = MoaApplication.getInstance().getPreferences().getString(KEY_LINES + kind);
		CallbackResults.CallbackResult<SubscribeLineRspVo> result = new CallbackResults.CallbackResult<SubscribeLineRspVo>();
		result.succeed(json == null ? null : JsonUtils.fromJson(json, SubscribeLineRspVo.class));
		return result;
	}
}
