package com.garsadex.pocket.common.errorcode;

/**
 * Error codes the app gives itself, not the server. They differ from RequestExecutor's transport
 * codes and from the server's codes in common.error and common.constants.
 */
public final class ErrorCodes {

	/** A module's object could not be found, so its empty stand-in answered. */
	public static final int MODULE_UNAVAILABLE = -301;

	private ErrorCodes() {
	}
}
