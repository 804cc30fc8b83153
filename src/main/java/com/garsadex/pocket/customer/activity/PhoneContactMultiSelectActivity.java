package com.garsadex.pocket.customer.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.base.BaseFragmentActivity;

/**
 * Picks phone contacts for the action in extra_action (an import). Reading the phone book is not
 * part of this app version: it shows its title.
 */
public class PhoneContactMultiSelectActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(StringResources.import_from_contact);
		TextView text = new TextView(this);
		text.setText(StringResources.import_from_contact);
		setContentView(text);
	}
}
