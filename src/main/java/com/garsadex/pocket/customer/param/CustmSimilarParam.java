package com.garsadex.pocket.customer.param;

import android.app.Activity;

import com.garsadex.pocket.customer.activity.CustmFindSimilarActivity;
import com.garsadex.pocket.uin.newway.param.BaseActivityParam;

/**
 * Checking for customers like the one being created.
 */
public class CustmSimilarParam extends BaseActivityParam {
	private static final long serialVersionUID = 1L;

	@Override
	public Class<? extends Activity> getActivityClass() {
		return CustmFindSimilarActivity.class;
	}
}
