package com.garsadex.pocket.customer.activity.analysis;

import android.os.Bundle;
import android.widget.TextView;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.base.BaseFragmentActivity;

/**
 * The customer trend report (extras extra_activity_type, extra_permission, extra_lat, extra_lng).
 * The report itself is not part of this app version: it shows its title.
 */
public class CustomerAnalysisTrendActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(StringResources.customer_analysis_trend);
		TextView title = new TextView(this);
		title.setText(StringResources.customer_analysis_trend);
		setContentView(title);
	}
}
