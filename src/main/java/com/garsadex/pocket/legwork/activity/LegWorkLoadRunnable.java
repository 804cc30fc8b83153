/*
 * Runs on the UI thread to show a loaded leg work, passing false and the loader's keepState flag
 * to displayLegWork.
 */
package com.garsadex.pocket.legwork.activity;

import com.garsadex.pocket.legwork.pojo.LegWork;

class LegWorkLoadRunnable implements Runnable {
    final LegWorkLoader loader;
    final LegWork work;

    LegWorkLoadRunnable(final LegWorkLoader loader, final LegWork work) {
        this.loader = loader;
        this.work = work;
    }

    @Override
	public void run() {
        loader.activity.displayLegWork(work, false, loader.keepState);
    }
}
