package com.garsadex.pocket.customer.param;

import android.app.Activity;

import com.garsadex.pocket.customer.activity.CustmCreateActivity;
import com.garsadex.pocket.uin.newway.param.BaseActivityParam;

/**
 * Creating a customer from a scanned business card: the details are entered on the create screen, the card reader being a device feature this app version lacks.
 */
public class CustmScanParam extends BaseActivityParam {
	private static final long serialVersionUID = 1L;

	@Override
	public Class<? extends Activity> getActivityClass() {
		return CustmCreateActivity.class;
	}
}
