package com.garsadex.pocket.common.service.call;

import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.service.request.RequestBuilder;
import com.squareup.wire.Message;

/**
 * One server call: the request, its module and command, and what to do with the answer; it is sent
 * by a RequestBuilder. The transport keeps no cache, so every call loads.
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
		RequestBuilder<R> builder = new RequestBuilder<R>(name).setRequest(request).setCommand(module, command, responseClass);
		if (successHandler != null) {
			builder.onSuccess(new RequestBuilder.ResponseHandler<R>() {
				@Override
				public Object handle(R response, Object result, ResultCallback cb) {
					return successHandler.handle(response, result, cb);
				}
			});
		}
		if (errorHandler != null) {
			builder.onError(new com.garsadex.pocket.common.service.request.ErrorHandler<R>() {
				@Override
				public void handle(Integer errorCode, String errorMsg, R response, ResultCallback cb) {
					errorHandler.handle(errorCode, response, cb);
				}
			});
		}
		builder.execute(callback);
	}
}
