package com.garsadex.pocket.crm_order;

import android.app.Activity;
import android.content.Intent;

import com.garsadex.pocket.crm_order.activity.CrmOrderDetailActivity;
import com.garsadex.pocket.crm_order.vo.CrmOrderLineVo;

import java.io.Serializable;

/**
 * Opens the order screens.
 */
public class CrmOrderNavigator {

	/** The order to show: its row and id. */
	public static class CrmOrderParam implements Serializable {
		private static final long serialVersionUID = 1L;

		public CrmOrderLineVo orderVo;
		public long serverId;
	}

	public static void openOrderDetail(Activity activity, CrmOrderParam param) {
		Intent intent = new Intent(activity, CrmOrderDetailActivity.class);
		intent.putExtra(CrmOrderDetailActivity.EXTRA_PARAM, param);
		activity.startActivity(intent);
	}
}
