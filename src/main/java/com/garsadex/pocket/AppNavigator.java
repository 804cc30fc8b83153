package com.garsadex.pocket;

import android.app.Activity;
import android.content.Intent;

import com.garsadex.pocket.customer.activity.CustomerDetailActivity;
import com.garsadex.pocket.customer.vo.CustomerLineVo;
import com.garsadex.pocket.help.activity.HelpCenterActivity;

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
}
