package com.garsadex.pocket.uin.newway.builder;

import android.content.Intent;

import com.garsadex.pocket.uin.newway.param.BaseActivityParam;

/**
 * Puts a screen's parameter into the intent that starts it (extra_activity_param).
 */
public class ParamIntentBuilder<T extends BaseActivityParam> {

	public static final String EXTRA_PARAM = "extra_activity_param";

	private final T param;

	public ParamIntentBuilder(T param) {
		this.param = param;
	}

	public Intent fillIntent(Intent intent) {
		intent.putExtra(EXTRA_PARAM, param);
		return intent;
	}
}
