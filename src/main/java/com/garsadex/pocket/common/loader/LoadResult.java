package com.garsadex.pocket.common.loader;

/**
 * What a loader delivers: the data, or the error it met.
 */
public class LoadResult<T> {

	public boolean isError;

	public int errorCode;

	public T data;

	@Override
	public String toString() {
		return "LoadResult{isError=" + isError + ", errorCode=" + errorCode + ", data=" + data + "}";
	}
}
