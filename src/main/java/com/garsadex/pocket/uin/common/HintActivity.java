package com.garsadex.pocket.uin.common;

import android.os.Bundle;

import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.LayoutResources;
import com.garsadex.pocket.common.activity.BaseActivity;

/**
 * The screen of a hint (AppNavigator.Hints.openHint): its title over a HintFragment, which gets
 * the intent's extras as its arguments.
 */
public class HintActivity extends BaseActivity {

	public static final String EXTRA_TITLE = "hint_title";

	@Override
	public int getContentView() {
		return LayoutResources.activity_hint;
	}

	@Override
	public String getTitleText() {
		return getIntent().getStringExtra(EXTRA_TITLE);
	}

	@Override
	public void initViews() {
		if (getSupportFragmentManager().findFragmentById(IdResources.hint_container) == null) {
			HintFragment fragment = new HintFragment();
			fragment.setArguments(new Bundle(getIntent().getExtras()));
			getSupportFragmentManager().beginTransaction().add(IdResources.hint_container, fragment).commitNow();
		}
	}
}
