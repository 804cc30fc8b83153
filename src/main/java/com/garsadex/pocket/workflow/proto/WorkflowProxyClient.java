package com.garsadex.pocket.workflow.proto;

import com.garsadex.pocket.common.net.JsonMessage;
import com.garsadex.pocket.common.net.RequestExecutor;
import com.garsadex.pocket.common.protocol.CommandCodes;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.protobuf.PB_WorkflowProxyReq;
import com.garsadex.pocket.workflow.http.ResponseHolder;
import com.squareup.wire.Wire;

import java.io.IOException;

/**
 * Sends an HTTP request for the workflow server through the company server, which relays it.
 * Blocks; not on the main thread.
 */
public class WorkflowProxyClient {

	/**
	 * Puts the answer's body into the holder; leaves it unset when the request failed.
	 */
	public void request(PB_WorkflowProxyReq proto, ResponseHolder holder) {
		try {
			byte[] answer = RequestExecutor.exchange((short) CommandCodes.MODULE_WORKFLOW, CommandCodes.WORKFLOW_PROXY, proto);
			holder.body = new Wire().parseFrom(answer, JsonMessage.class).json;
		} catch (IOException e) {
			AppLog.warn("WorkflowProxyClient", "request failed: " + proto.url_param + " " + e.getMessage());
		}
	}
}
