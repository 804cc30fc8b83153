package com.garsadex.pocket.customer.service;

import com.garsadex.pocket.async.TaskExecutors;
import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.callback.CallbackUtils;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.customer.net.CustomerCmd;
import com.garsadex.pocket.customer.net.DomainSmsPrerequisiteRsp;

/**
 * The batch operations on customers (mass SMS).
 */
public class CustmBatchService {

	/**
	 * Whether the company may send mass SMS (data: DomainSmsPrerequisiteRsp). The callback is
	 * called on a background thread.
	 */
	public static void getDomainSmsPrerequisite(final ResultCallback callback, boolean forceLoad) {
		TaskExecutors.defaultExecutor().execute(new Runnable() {
			@Override
			public void run() {
				CallbackResults.CallbackResult<DomainSmsPrerequisiteRsp> result = JsonCall.callForResult(
						CustomerCmd.MODULE_CUSTOMER, CustomerCmd.SMS_PREREQUISITE, null, DomainSmsPrerequisiteRsp.class);
				if (result.isError) {
					CallbackUtils.errorCallback(callback, result.errorCode, result.errorMsg);
				} else {
					CallbackUtils.successCallback(callback, result.data);
				}
			}
		});
	}
}
