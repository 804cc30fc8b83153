package com.garsadex.pocket.customer.param;

import android.app.Activity;

import com.garsadex.pocket.customer.activity.CustmCreateActivity;
import com.garsadex.pocket.uin.newway.param.BaseActivityParam;

/**
 * Creating a customer by hand.
 */
public class CustmCreateParam extends BaseActivityParam {
	private static final long serialVersionUID = 1L;

	@Override
	public Class<? extends Activity> getActivityClass() {
		return CustmCreateActivity.class;
	}
}
