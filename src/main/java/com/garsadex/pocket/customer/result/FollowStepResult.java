package com.garsadex.pocket.customer.result;

import android.content.Intent;

import com.garsadex.pocket.customer.vo.ui.CustmFollowSettingVo;

/**
 * The follow step picker's answer: the chosen step (none when cleared), and whether the levels
 * changed meanwhile and must be loaded again.
 */
public class FollowStepResult {

	public static final String EXTRA_SETTING = "extra_follow_setting";
	public static final String EXTRA_REFRESH = "extra_follow_refresh";

	private CustmFollowSettingVo setting;
	private boolean refresh;

	public void parse(Intent intent) {
		if (intent == null) {
			return;
		}
		setting = (CustmFollowSettingVo) intent.getSerializableExtra(EXTRA_SETTING);
		refresh = intent.getBooleanExtra(EXTRA_REFRESH, false);
	}

	public boolean needsRefresh() {
		return refresh;
	}

	public boolean hasSelection() {
		return setting != null;
	}

	public CustmFollowSettingVo getSetting() {
		return setting;
	}
}
