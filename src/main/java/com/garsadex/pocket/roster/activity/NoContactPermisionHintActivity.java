package com.garsadex.pocket.roster.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.base.BaseFragmentActivity;

/**
 * Tells the member to allow the app to read the phone's contacts.
 */
public class NoContactPermisionHintActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(StringResources.no_contact_permission_hint);
		setContentView(text);
	}
}
