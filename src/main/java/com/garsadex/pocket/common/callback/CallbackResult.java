package com.garsadex.pocket.common.callback;

import java.util.List;

/**
 * The outcome of a request. Callers read it under several names for one thing (isError /
 * hasError / failed / isFailed / error; data / value; errorCode / code; errorMsg / errorMessage /
 * message): {@link #succeed} and {@link #fail} fill every name together.
 */
public class CallbackResult<T> {

	public T data;
	public T value;
	public Object extra;
	@SuppressWarnings("rawtypes")
	public List list;
	@SuppressWarnings("rawtypes")
	public List dataList;

	public boolean isError;
	public boolean hasError;
	public boolean failed;
	public boolean isFailed;
	public boolean error;

	public int errorCode;
	public int code;
	public String errorMsg;
	public String errorMessage;
	public String message;

	public int status;
	public String token;

	public CallbackResult<T> succeed(T result) {
		data = result;
		value = result;
		if (result instanceof List) {
			list = (List<?>) result;
			dataList = (List<?>) result;
		}
		setError(false, 0, null);
		return this;
	}

	public CallbackResult<T> fail(int errorCode, String errorMsg) {
		setError(true, errorCode, errorMsg);
		return this;
	}

	private void setError(boolean failure, int errorCode, String errorMsg) {
		isError = hasError = failed = isFailed = error = failure;
		this.errorCode = code = errorCode;
		this.errorMsg = errorMessage = message = errorMsg;
	}
}
