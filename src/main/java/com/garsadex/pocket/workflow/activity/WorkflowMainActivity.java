package com.garsadex.pocket.workflow.activity;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.common.activity.BaseActivity;

/**
 * 协同工作: the member's workflows; none are listed in this build, so it shows its empty view.
 */
public class WorkflowMainActivity extends BaseActivity {

	@Override
	public String getTitleText() {
		return getString(R.string.workflow_main);
	}

	@Override
	public void onPostBindViews() {
		showEmptyView();
	}
}
