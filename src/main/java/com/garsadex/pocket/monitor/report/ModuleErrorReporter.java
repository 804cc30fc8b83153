package com.garsadex.pocket.monitor.report;

import com.garsadex.pocket.log.AppLog;

/**
 * Records a failed module lookup: step 2 is the provider lookup, step 3 the reflection lookup.
 */
public class ModuleErrorReporter {

	public static void report(int step, Exception exception) {
		AppLog.warn("modular", "module lookup failed at step " + step + (exception == null ? "" : ": " + exception));
	}
}
