package com.garsadex.pocket.async;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared background executors.
 */
public class TaskExecutors {

	private static final ExecutorService DEFAULT = Executors.newCachedThreadPool();

	public static Executor defaultExecutor() {
		return DEFAULT;
	}
}
