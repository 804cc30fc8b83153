/*
 * Background loader that performs one update chosen by updateMode and always returns null. Mode 1
 * updates the stored message for an ImListVO target by its refId and itemType through ImStore;
 * modes 2 and 3 clear subscription or report entries through IMDataRepairer; any other mode does
 * nothing.
 */
package com.garsadex.pocket.IM.activity.message;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.garsadex.pocket.IM.activity.ImListVO;
import com.garsadex.pocket.IM.repair.IMDataRepairer;
import com.garsadex.pocket.IM.store.ImStore;
import com.garsadex.pocket.log.AppLogger;

/**
 * 更新数据操作
 * 
 */
public class MessageUpdateTaskLoader extends AsyncTaskLoader<Object> {

	/**
	 * 更新数据的模式
	 */
	private int updateMode;

	/**
	 * 更新数据的目标对象
	 */
	private Object targetData;

	public MessageUpdateTaskLoader(Context context, int updateMode, Object targetData) {
		super(context);
		this.updateMode = updateMode;
		this.targetData = targetData;
	}

	@Override
	protected void onStartLoading() {
		// Each start runs the update again rather than reusing an earlier result.
		forceLoad();
	}

	@Override
	public Object loadInBackground() {
		if (this.updateMode == 1) {
			// A null or non-ImListVO target is ignored; store errors are logged, not rethrown, so
			// the loader still completes with null.
			if (targetData != null && targetData instanceof ImListVO) {
				ImListVO msgVo = (ImListVO) targetData;
				try {
					new ImStore().updateMessage(msgVo.refId, msgVo.itemType);
				} catch (Exception e) {
					AppLogger.error("exception", e);
				}

			}
		} else if (this.updateMode == 2) {
			new IMDataRepairer().clearEntries(ImListVO.ImType.SUBSCRIPTION_NUMBER_IN_MESSAGE_MAIN_LIST);
		} else if (this.updateMode == 3) {
			new IMDataRepairer().clearEntries(ImListVO.ImType.REPORT_IN_MESSAGE_MAIN_LIST);
		}

		return null;
	}

}
