package com.garsadex.pocket.customer.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.base.BaseFragmentActivity;

/**
 * The dial mode (phone book of customers, or with extra_filter_mode its filter). Calling is not
 * part of this app version: it shows its title.
 */
public class CustmDialListActivity extends BaseFragmentActivity {

	public static final String EXTRA_FILTER_MODE = "extra_filter_mode";
	/** The filter the dial filter opens with (Parcelable or Serializable), when one was given. */
	public static final String EXTRA_FILTER = "extra_filter";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int title = getIntent().getBooleanExtra(EXTRA_FILTER_MODE, false) ? StringResources.custm_dial_filter
				: StringResources.custm_dial_list;
		setTitle(title);
		TextView text = new TextView(this);
		text.setText(title);
		setContentView(text);
	}
}
