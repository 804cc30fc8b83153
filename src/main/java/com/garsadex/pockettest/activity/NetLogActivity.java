package com.garsadex.pockettest.activity;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.storage.AppPaths;
import com.garsadex.pocket.utils.DateUtils;

import java.io.File;

/**
 * The log of today (logDir/yyyy-MM-dd_log.txt), where the requests and their failures are
 * written; the newest entries are at the end.
 */
public class NetLogActivity extends DebugTextActivity {

	@Override
	protected int getTitleRes() {
		return StringResources.debug_title_net_log;
	}

	@Override
	protected String buildText() {
		AppLog.flush();
		File log = new File(AppPaths.logDir, DateUtils.getCurrentDateString() + "_log.txt");
		return log.isFile() ? DebugFiles.readTail(log) : getString(StringResources.debug_none);
	}
}
