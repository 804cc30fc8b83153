package com.garsadex.pocket.statistics.net;

import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.log.AppLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends records of what the member did (operation statistics) to the server.
 */
public class OprtProto {

	/** Module of the operation statistics. */
	public static final int MODULE_OPRT = 75;

	/** Module 75: adds one record. */
	public static final int CMD_SUBMIT = 1;

	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

	/**
	 * One thing the member did: what (action) to what (module and target) and when.
	 */
	public static class OprtRecord {
		public String module;
		public String action;
		public long targetId;
		public long time;
	}

	/** Sends the record in the background; a failure is logged. */
	public void submit(final OprtRecord record) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				CallbackResults.CallbackResult<Object> result = JsonCall.callForResult(MODULE_OPRT, CMD_SUBMIT, record,
						Object.class);
				if (result.isError) {
					AppLog.warn("OprtProto", "record not sent: " + result.errorCode);
				}
			}
		});
	}
}
