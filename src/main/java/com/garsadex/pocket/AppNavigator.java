package com.garsadex.pocket;

import android.app.Activity;
import android.content.Intent;

import com.garsadex.pocket.customer.activity.CustomerDetailActivity;
import com.garsadex.pocket.customer.vo.CustomerLineVo;
import com.garsadex.pocket.help.activity.HelpCenterActivity;
import com.garsadex.pocket.uin.common.HintActivity;
import com.garsadex.pocket.uin.common.HintFragment;

/**
 * Opens screens of other modules.
 */
public class AppNavigator {

	/** The help center. */
	public static final HelpCenter helpCenter = new HelpCenter();

	/** The customer screens. */
	public static class CustomerNavigator {

		/** The customer's details; the row it was opened from (may be null) is shown until they load. */
		public static void openCustomerDetail(Activity activity, long customerId, boolean fromSea, CustomerLineVo lineVo) {
			Intent intent = new Intent(activity, CustomerDetailActivity.class);
			intent.putExtra(CustomerDetailActivity.EXTRA_CUSTOMER_SID, customerId);
			intent.putExtra(CustomerDetailActivity.EXTRA_LINE, lineVo);
			activity.startActivity(intent);
		}

		public static void openCustomer(Activity activity, long customerId, boolean fromSea) {
			openCustomerDetail(activity, customerId, fromSea, null);
		}
	}

	/** Opens help documents. */
	public static class HelpCenter {

		/** The help document of a module (its key), under the given title. */
		public void openHelp(Activity activity, String title, String moduleKey, String docId) {
			Intent intent = new Intent(activity, HelpCenterActivity.class);
			intent.putExtra(HelpCenterActivity.EXTRA_TITLE, title);
			intent.putExtra(HelpCenterActivity.EXTRA_DOC_KEY, moduleKey);
			intent.putExtra(HelpCenterActivity.EXTRA_DOC_ID, docId);
			activity.startActivity(intent);
		}
	}

	/** Hint screens. */
	public static class Hints {

		/**
		 * Opens a hint: its title, message and action line; the part of the action line from start
		 * (-1: none) of length len runs action with data (a Parcelable) when tapped.
		 */
		public static void openHint(Activity activity, String title, String message, String actionText, int start, int len,
				HintFragment.HintAction action, Object data) {
			Intent intent = new Intent(activity, HintActivity.class);
			intent.putExtra(HintActivity.EXTRA_TITLE, title);
			intent.putExtra(HintFragment.ARG_MESSAGE, message);
			intent.putExtra(HintFragment.ARG_ACTION, actionText);
			intent.putExtra(HintFragment.ARG_START, start);
			intent.putExtra(HintFragment.ARG_LENGTH, len);
			intent.putExtra(HintFragment.ARG_HINT_ACTION, action);
			intent.putExtra(HintFragment.ARG_DATA, (android.os.Parcelable) data);
			activity.startActivity(intent);
		}
	}
}
