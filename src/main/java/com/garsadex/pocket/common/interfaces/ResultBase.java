package com.garsadex.pocket.common.interfaces;

/**
 * The outcome of a load: whether it failed, and why.
 */
public class ResultBase {

	public boolean isError;
	public transient Throwable error;
}
