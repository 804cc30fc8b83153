/*
 * Background loader whose result depends on a numeric mode: 4097, 4098, 8194 and 16388 each return
 * one IMDataRepairer load, while 12291 and 20485 sync local subscription or report entries against
 * remote lines and drop those matching no visible line. Each branch builds its own repairer, so no
 * state is shared between loads. The result is typed Object, so callers must cast according to the
 * mode they requested; unknown modes, throttled syncs and several remote outcomes give null.
 */
package com.garsadex.pocket.IM.activity.message;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.garsadex.pocket.IM.activity.ImListVO;
import com.garsadex.pocket.IM.repair.IMDataRepairer;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.datarefresh.manager.DataRefreshManager;
import com.garsadex.pocket.log.AppLogger;
import com.garsadex.pocket.subscribe.model.ReportModel;
import com.garsadex.pocket.subscribe.vo.SubscribeLineRspVo;
import com.garsadex.pocket.subscribe.vo.SubscribeLineVo;

import java.util.ArrayList;
import java.util.List;

public class MessageTaskLoader extends AsyncTaskLoader<Object> {

	/**
	 * 加载的模式
	 */
	private int mode;

	public MessageTaskLoader(Context context, int mode) {
		super(context);
		this.mode = mode;
	}

	@Override
	protected void onStartLoading() {
		// Every start forces a new background load, so no cached result is delivered.
		forceLoad();
	}

	@Override
	public Object loadInBackground() {
		if (this.mode == 4097) {
			return new IMDataRepairer().loadMessages();
		} else if (this.mode == 4098) {
			return new IMDataRepairer().loadUnread();
		} else if (this.mode == 8194) {
			return new IMDataRepairer().loadSubscriptionMessages();
		} else if (this.mode == 12291) {
			List<ImListVO> messages = null;
			// Throttled by ReportModel; a refused sync returns null instead of the local list.
			if (!ReportModel.isSyncAllowed()) {
				AppLogger.info("im_ merge_forward ", "同步商品订阅信息时间小于12个小时");
				return null;
			}
			IMDataRepairer repairer = new IMDataRepairer();
			messages = repairer.loadSubscriptionMessages();
			// 无本地消息记录，直接返回
			if (messages == null || messages.isEmpty()) {
				return messages;
			}

			try {
				// Remote lines for type 1; a null result or payload leaves local data untouched.
				ResultCallback.Result remote = ReportModel.fetchSubscribeLines(null, 1);
				if (remote == null || remote.data == null) {
					// 无返回数据，不删除任何数据,直接返回
					return null;
				}

				List<SubscribeLineVo> subscribeLines = ((SubscribeLineRspVo) remote.data).lines;
				// An empty remote list removes all local subscription entries and returns null
				// instead of the pruned list.
				if (subscribeLines == null || subscribeLines.isEmpty()) {
					repairer.removeEntries(ImListVO.ImType.SUBSCRIPTION_NUMBER_IN_MESSAGE_MAIN_LIST);
					return null;
				}

				List<SubscribeLineVo> nonVisibleRemoteLines = new ArrayList<SubscribeLineVo>();
				// Only lines with status 1 count as visible; null elements pass the filter and
				// stay in the list.
				for (SubscribeLineVo l : subscribeLines) {
					if (l != null && l.status != 1) {
						nonVisibleRemoteLines.add(l);
					}
				}
				if (nonVisibleRemoteLines.size() > 0) {
					// Filters the remote list in place, so pruning sees visible lines only.
					subscribeLines.removeAll(nonVisibleRemoteLines);
				}

				if (subscribeLines.isEmpty()) {
					repairer.removeEntries(ImListVO.ImType.SUBSCRIPTION_NUMBER_IN_MESSAGE_MAIN_LIST);
					return null;
				}

				// 设置标志
				DataRefreshManager r = new DataRefreshManager();
				// Reached only when at least one visible line remains.
				r.refreshSubscribe();

				// 若无则删除
				pruneListByLines(repairer, messages, subscribeLines, true, 1);
			} catch (Exception e) {
				// Any failure is only logged, and messages is still returned, possibly already
				// pruned.
				AppLogger.error("exception", e);
			}
			return messages;

		} else if (this.mode == 16388) {
			return new IMDataRepairer().loadReportMessages();
		} else if (this.mode == 20485) {
			List<ImListVO> messages = null;
			DataRefreshManager mgr = new DataRefreshManager();
			// Skipped while the report lines were synced less than 12 hours (43200000 ms) ago.
			if (mgr.isRefreshedWithin(43200000L)) {
				AppLogger.info("im_ merge_forward ", "同步商品订阅信息时间小于12个小时");
				return null;
			}
			IMDataRepairer repairer = new IMDataRepairer();
			messages = repairer.loadReportMessages();
			// 无本地消息记录，直接返回
			if (messages == null || messages.isEmpty()) {
				return messages;
			}

			try {
				// Same steps as the 12291 branch, but with remote type 2, report entries and a
				// DataRefreshManager throttle.
				ResultCallback.Result remote = ReportModel.fetchSubscribeLines(null, 2);
				if (remote == null || remote.data == null) {
					// 无返回数据，不删除任何数据,直接返回
					return null;
				}
				List<SubscribeLineVo> subscribeLines = ((SubscribeLineRspVo) remote.data).lines;
				if (subscribeLines == null || subscribeLines.isEmpty()) {
					repairer.removeEntries(ImListVO.ImType.REPORT_IN_MESSAGE_MAIN_LIST);
					return null;
				}
				// 筛选
				List<SubscribeLineVo> nonVisibleRemoteLines = new ArrayList<SubscribeLineVo>();
				for (SubscribeLineVo l : subscribeLines) {
					if (l != null && l.status != 1) {
						nonVisibleRemoteLines.add(l);
					}
				}
				if (nonVisibleRemoteLines.size() > 0) {
					subscribeLines.removeAll(nonVisibleRemoteLines);
				}
				if (subscribeLines.isEmpty()) {
					repairer.removeEntries(ImListVO.ImType.REPORT_IN_MESSAGE_MAIN_LIST);
					return null;
				}

				// 设置标志
				DataRefreshManager r = new DataRefreshManager();
				r.refreshReport();

				// 若无则删除
				pruneListByLines(repairer, messages, subscribeLines, true, 2);
			} catch (Exception e) {
				AppLogger.error("exception", e);
			}
			return messages;
		}
		return null;
	}

	/**
	 * Collects the ids of the given lines, then removes from messages, in memory, every entry
	 * whose refId matches none of them; e.g. ids [5, 9] with refIds 5 and 7 drop the 7 entry.
	 * Store entries are removed only when removeEmpty is set and the list ends up empty, with type
	 * 1 for subscriptions and 2 for reports. A null line leaves its slot at 0, so an entry with
	 * refId 0 is kept.
	 */
	private void pruneListByLines(IMDataRepairer repairer, List<ImListVO> messages, List<SubscribeLineVo> lines,
			boolean removeEmpty, int type) {
		long[] effectiveLineIds = new long[lines.size()];
		for (int i = 0; i < lines.size(); i++) {
			SubscribeLineVo l = lines.get(i);
			if (l != null) {
				effectiveLineIds[i] = l.lineId;
			}
		}
		if (effectiveLineIds.length > 0) {
			List<ImListVO> garbages = new ArrayList<ImListVO>();
			for (ImListVO l : messages) {
				if (l != null) {
					boolean inLineId = false;
					for (long id : effectiveLineIds) {
						if (l.refId == id) {
							inLineId = true;
							break;
						}
					}

					if (!inLineId) {
						garbages.add(l);
					}
				}
			}

			if (garbages.size() > 0) {
				messages.removeAll(garbages);
				// 删空，移除
				if (messages.size() == 0 && removeEmpty) {
					if (type == 1) {
						repairer.removeEntries(ImListVO.ImType.SUBSCRIPTION_NUMBER_IN_MESSAGE_MAIN_LIST);
					} else if (type == 2) {
						repairer.removeEntries(ImListVO.ImType.REPORT_IN_MESSAGE_MAIN_LIST);
					}

				}
			}
		}
	}
}
