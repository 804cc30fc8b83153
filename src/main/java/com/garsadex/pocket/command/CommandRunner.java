package com.garsadex.pocket.command;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs the commands the app receives in the background, one at a time.
 */
public class CommandRunner {

	private static final AtomicBoolean running = new AtomicBoolean();

	/**
	 * Starts the task on a new thread named name, unless a command is running; returns whether it
	 * started.
	 */
	public static boolean runIfIdle(final Runnable task, String name) {
		if (!running.compareAndSet(false, true)) {
			return false;
		}
		try {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						task.run();
					} finally {
						running.set(false);
					}
				}
			}, name).start();
			return true;
		} catch (Throwable t) {
			running.set(false);
			return false;
		}
	}
}
