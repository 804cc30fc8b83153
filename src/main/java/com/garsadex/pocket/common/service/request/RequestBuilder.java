package com.garsadex.pocket.common.service.request;

import com.garsadex.pocket.common.callback.CallbackUtils;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.net.RequestExecutor;
import com.garsadex.pocket.log.AppLog;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.io.IOException;

/**
 * Builds and sends one server request. Without a response handler the response reaches the
 * callback as its data; without an error handler the server's code and message do.
 */
public class RequestBuilder<R extends Message> {

	public interface ResponseHandler<R> {
		Object handle(R response, Object result, ResultCallback callback);
	}

	private final String name;
	private Message request;
	private short module;
	private int command;
	private Class<R> responseClass;
	private ResponseHandler<R> responseHandler;
	private ErrorHandler<R> errorHandler;

	public RequestBuilder(String name) {
		this.name = name;
	}

	public RequestBuilder<R> setRequest(Message request) {
		this.request = request;
		return this;
	}

	/** Sets the command and the class its answer is read into, which types the rest of the chain. */
	@SuppressWarnings("unchecked")
	public <S extends Message> RequestBuilder<S> setCommand(short module, int command, Class<S> responseClass) {
		RequestBuilder<S> typed = (RequestBuilder<S>) this;
		typed.module = module;
		typed.command = command;
		typed.responseClass = responseClass;
		return typed;
	}

	public RequestBuilder<R> onSuccess(ResponseHandler<R> handler) {
		this.responseHandler = handler;
		return this;
	}

	public RequestBuilder<R> onError(ErrorHandler<R> handler) {
		this.errorHandler = handler;
		return this;
	}

	public void execute(final ResultCallback callback) {
		RequestExecutor.send(module, command, request, new RequestExecutor.Reply() {
			@Override
			public void onReply(byte[] body) throws IOException {
				R response = new Wire().parseFrom(body, responseClass);
				if (responseHandler != null) {
					responseHandler.handle(response, null, callback);
				} else {
					CallbackUtils.successCallback(callback, response);
				}
			}

			@Override
			public void onError(int code, String message) {
				AppLog.warn(name, "request failed: " + code + " " + message);
				if (errorHandler != null) {
					errorHandler.handle(code, message, null, callback);
				} else {
					CallbackUtils.errorCallback(callback, code, message);
				}
			}
		});
	}
}
