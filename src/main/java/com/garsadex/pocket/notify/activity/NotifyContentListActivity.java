package com.garsadex.pocket.notify.activity;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.common.activity.BaseActivity;

/**
 * 通知: the member's notifications; none are kept in this build, so it shows its empty view.
 */
public class NotifyContentListActivity extends BaseActivity {

	@Override
	public String getTitleText() {
		return getString(R.string.notify_list);
	}

	@Override
	public void onPostBindViews() {
		showEmptyView();
	}
}
