package com.garsadex.pocket.workreport.activity;

import android.support.v4.app.FragmentManager;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.common.activity.BaseActivity;
import com.garsadex.pocket.workreport.fragment.WrkreportUncommentedFragment;

/**
 * 收到的汇报: the received work reports the member has not commented yet.
 */
public class WrkreportRecvedActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_wrkreport_recved;
	}

	@Override
	public String getTitleText() {
		return getString(R.string.wrkreport_received);
	}

	@Override
	public void initViews() {
		FragmentManager fm = getSupportFragmentManager();
		if (fm.findFragmentById(R.id.fl_wrkreport_recved) == null) {
			fm.beginTransaction().add(R.id.fl_wrkreport_recved, new WrkreportUncommentedFragment()).commit();
		}
	}
}
