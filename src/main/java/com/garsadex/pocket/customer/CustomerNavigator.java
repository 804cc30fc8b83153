package com.garsadex.pocket.customer;

import android.app.Activity;
import android.content.Intent;

import com.garsadex.pocket.customer.activity.CustmListSettingActivity;
import com.garsadex.pocket.customer.activity.analysis.CustomerAnalysisCustomerListActivity;
import com.garsadex.pocket.customer.activity.analysis.CustomerAnalysisOrderListActivity;
import com.garsadex.pocket.customer.activity.analysis.CustomerAnalysisProgressListActivity;
import com.garsadex.pocket.customer.activity.analysis.CustomerAnalysisTrendActivity;
import com.garsadex.pocket.customer.service.CustomerAnalysisFilterReq;

/**
 * Opens the customer screens with the extras they read.
 */
public class CustomerNavigator {

	public static void openListSetting(Activity activity) {
		activity.startActivity(new Intent(activity, CustmListSettingActivity.class));
	}

	/** The trend report of the analysis. */
	public static void open(Activity activity, int activityType, int permission, double latitude, double longitude) {
		Intent intent = new Intent(activity, CustomerAnalysisTrendActivity.class);
		intent.putExtra("extra_activity_type", activityType);
		intent.putExtra("extra_permission", permission);
		intent.putExtra("extra_lat", latitude);
		intent.putExtra("extra_lng", longitude);
		activity.startActivity(intent);
	}

	/** The customers of one analysis tile (type 1..7). */
	public static void open(Activity activity, int activityType, int type, CustomerAnalysisFilterReq filter, int requestCode) {
		Intent intent = new Intent(activity, CustomerAnalysisCustomerListActivity.class);
		intent.putExtra("extra_activity_type", activityType);
		intent.putExtra("extra_type", type);
		intent.putExtra("extra_data", filter);
		activity.startActivityForResult(intent, requestCode);
	}

	/** The customers at one progress stage (a label, or a follow level). */
	public static void open(Activity activity, int requestCode, CustomerAnalysisFilterReq filter, long subId, String title,
			String followLevel) {
		Intent intent = new Intent(activity, CustomerAnalysisProgressListActivity.class);
		intent.putExtra("extra_data", filter);
		intent.putExtra("extra_title", title);
		intent.putExtra("extra_sub_id", subId);
		intent.putExtra("extra_follow_level", followLevel);
		activity.startActivityForResult(intent, requestCode);
	}

	/** The orders of one price label. */
	public static void open(Activity activity, int requestCode, CustomerAnalysisFilterReq filter, long subId, String title) {
		Intent intent = new Intent(activity, CustomerAnalysisOrderListActivity.class);
		intent.putExtra("extra_data", filter);
		intent.putExtra("extra_title", title);
		intent.putExtra("extra_sub_id", subId);
		activity.startActivityForResult(intent, requestCode);
	}
}
