package com.garsadex.pockettest.activity;

import com.garsadex.pocket.DeviceInfo;
import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.common.net.RequestExecutor;
import com.garsadex.pocket.utils.NetworkUtils;

/**
 * The connection: the server address, the network, and the session's company, user and device.
 */
public class ConnectActivity extends DebugTextActivity {

	@Override
	protected int getTitleRes() {
		return StringResources.debug_title_connect;
	}

	@Override
	protected String buildText() {
		return getString(StringResources.debug_connect_info,
				MoaApplication.getInstance().getPreferences().getString(RequestExecutor.KEY_SERVER_ADDRESS),
				NetworkUtils.getNetworkType(this).name(), DeviceInfo.getAccountDomain(), DeviceInfo.getAccountId(),
				DeviceInfo.getDeviceId());
	}
}
