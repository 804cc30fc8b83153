package com.garsadex.pocket.customer.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.base.BaseFragmentActivity;

/**
 * Customer privacy protection: who may see customers' phone numbers. The setting screen itself is not part of this app version: it shows its title.
 */
public class CustmPrivacySettingActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(StringResources.custm_privacy_setting);
		TextView title = new TextView(this);
		title.setText(StringResources.custm_privacy_setting);
		setContentView(title);
	}
}
