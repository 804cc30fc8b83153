/*
 * Calls the activity's reload with the data and option held by its ReloadCallback.
 */
package com.garsadex.pocket.legwork.activity;

class ReloadRunnable implements Runnable {
    final ReloadCallback reloadCallback;

    ReloadRunnable(final ReloadCallback callback) {
        reloadCallback = callback;
    }

    @Override
	public void run() {
        reloadCallback.activity.reload(reloadCallback.reloadData, reloadCallback.reloadOption);
    }
}
