package com.garsadex.pocket.utils;

/**
 * Background work whose result can be called off: once cancelled, a task not yet started does
 * nothing and a running one drops its result (a request already sent is not interrupted).
 */
public abstract class CancelableTask implements Runnable {

	private volatile boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void cancel(boolean mayInterruptIfRunning) {
		cancelled = true;
	}
}
