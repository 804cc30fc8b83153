package com.garsadex.pocket.common.service.call;

import com.garsadex.pocket.common.callback.CallbackUtils;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.net.RequestExecutor;
import com.garsadex.pocket.log.AppLog;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.io.IOException;

/**
 * One server call: the request, its module and command, and what to do with the answer. Without
 * a success handler the response reaches the callback as its data; without an error handler the
 * server's code and message do. The transport keeps no cache, so every call loads.
 */
public class ServiceCall<R extends Message> {

	public interface SuccessHandler<R> {
		Object handle(R response, Object other, ResultCallback callback);
	}

	public interface ErrorHandler<R> {
		void handle(Integer error, R response, ResultCallback callback);
	}

	private final String name;
	private Message request;
	private short module;
	private int command;
	private Class<R> responseClass;
	private SuccessHandler<R> successHandler;
	private ErrorHandler<R> errorHandler;

	public ServiceCall(String name) {
		this.name = name;
	}

	public ServiceCall<R> request(Message request) {
		this.request = request;
		return this;
	}

	public ServiceCall<R> command(short module, int command, Class<R> responseClass) {
		this.module = module;
		this.command = command;
		this.responseClass = responseClass;
		return this;
	}

	public ServiceCall<R> onSuccess(SuccessHandler<R> handler) {
		this.successHandler = handler;
		return this;
	}

	public ServiceCall<R> onError(ErrorHandler<R> handler) {
		this.errorHandler = handler;
		return this;
	}

	public void execute(final ResultCallback callback, boolean forceLoad) {
		RequestExecutor.send(module, command, request, new RequestExecutor.Reply() {
			@Override
			public void onReply(byte[] body) throws IOException {
				R response = new Wire().parseFrom(body, responseClass);
				if (successHandler != null) {
					successHandler.handle(response, null, callback);
				} else {
					CallbackUtils.successCallback(callback, response);
				}
			}

			@Override
			public void onError(int code, String message) {
				AppLog.warn(name, "request failed: " + code + " " + message);
				if (errorHandler != null) {
					errorHandler.handle(code, null, callback);
				} else {
					CallbackUtils.errorCallback(callback, code, message);
				}
			}
		});
	}
}
