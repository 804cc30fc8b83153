package com.garsadex.pocket.common;

import android.content.Intent;

import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.customer.activity.CustmFollowStepSelectActivity;
import com.garsadex.pocket.customer.activity.CustmLabelBatchSelectActivity;
import com.garsadex.pocket.customer.param.CustmFollowStepSelectParam;
import com.garsadex.pocket.customer.param.CustmSelectLabelsParam;

/**
 * Starts the app's pickers for a result.
 */
public class ActivityLauncher {

	/** The extra that carries a picker's parameter. */
	public static final String EXTRA_PARAM = "extra_param";

	public static void startFollowStepSelect(BaseFragmentActivity activity, CustmFollowStepSelectParam param, int requestCode, long flags) {
		Intent intent = new Intent(activity, CustmFollowStepSelectActivity.class);
		intent.putExtra(EXTRA_PARAM, param);
		activity.startAnActivityForResult(intent, requestCode, flags);
	}

	public static void startLabelSelect(BaseFragmentActivity activity, CustmSelectLabelsParam param, int requestCode, long flags) {
		Intent intent = new Intent(activity, CustmLabelBatchSelectActivity.class);
		intent.putExtra(EXTRA_PARAM, param);
		activity.startAnActivityForResult(intent, requestCode, flags);
	}
}
