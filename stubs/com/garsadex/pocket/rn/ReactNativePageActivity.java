/*
 * Stand-in for a React Native page, which can't run here: a plain screen that shows the page's
 * name (module, page, route) and the parameters it was opened with.
 */
package com.garsadex.pocket.rn;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.LayoutResources;
import com.garsadex.pocket.StringResources;

public class ReactNativePageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.activity_callstat_plain);
		String page = getIntent().getStringExtra(ReactNativeLauncher.EXTRA_PAGE);
		((TextView) findViewById(IdResources.callstat_plain_title)).setText(getString(StringResources.callstat_title_rn_page, page));
		String route = getIntent().getStringExtra(ReactNativeLauncher.EXTRA_ROUTE);
		String params = getIntent().getStringExtra(ReactNativeLauncher.EXTRA_PARAMS);
		StringBuilder content = new StringBuilder(getIntent().getStringExtra(ReactNativeLauncher.EXTRA_MODULE));
		if (route != null) {
			content.append('\n').append(route);
		}
		if (params != null) {
			content.append('\n').append(params);
		}
		((TextView) findViewById(IdResources.callstat_plain_content)).setText(content);
	}
}
