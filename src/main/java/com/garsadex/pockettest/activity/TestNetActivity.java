package com.garsadex.pockettest.activity;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.common.net.RequestExecutor;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Tests the way to the server: one HTTP request to its address, with the answer's status and
 * how long it took, or why it failed.
 */
public class TestNetActivity extends DebugTextActivity {

	@Override
	protected int getTitleRes() {
		return StringResources.debug_title_test_net;
	}

	@Override
	protected String buildText() {
		String address = MoaApplication.getInstance().getPreferences().getString(RequestExecutor.KEY_SERVER_ADDRESS);
		if (address == null || address.isEmpty()) {
			return getString(StringResources.debug_net_no_server);
		}
		long start = System.currentTimeMillis();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			try {
				int status = connection.getResponseCode();
				return getString(StringResources.debug_net_answer, address, status, System.currentTimeMillis() - start);
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			return getString(StringResources.debug_net_failed, address, e.toString());
		}
	}
}
