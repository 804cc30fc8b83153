package com.garsadex.pocket.utils.request;

import com.garsadex.pocket.common.callback.CallbackUtils;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.net.RequestExecutor;
import com.squareup.wire.Message;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * A server request whose subclass builds the message and reads the raw answer itself.
 */
public abstract class RequestOperation {

	public abstract void onResponse(ByteArrayInputStream body, ResultCallback callback) throws IOException;

	public abstract Message createRequest();

	public void send(short module, int command, final ResultCallback callback) {
		RequestExecutor.send(module, command, createRequest(), new RequestExecutor.Reply() {
			@Override
			public void onReply(byte[] body) throws IOException {
				onResponse(new ByteArrayInputStream(body), callback);
			}

			@Override
			public void onError(int code, String message) {
				CallbackUtils.errorCallback(callback, code, message);
			}
		});
	}
}
