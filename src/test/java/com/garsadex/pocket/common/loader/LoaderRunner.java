package com.garsadex.pocket.common.loader;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper: runs a loader through an activity's LoaderManager and waits (at most ten seconds)
 * for what it delivers.
 */
public final class LoaderRunner {

    private LoaderRunner() {
    }

    /** forceLoad: start the load as the caller of a loader that doesn't start itself does. */
    @SuppressWarnings("unchecked")
    public static Object run(final Loader<?> loader, boolean forceLoad) throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final Object[] delivered = new Object[2];
        Loader<Object> started = activity.getSupportLoaderManager().initLoader(1, null, new LoaderManager.LoaderCallbacks<Object>() {
            @Override
            public Loader<Object> onCreateLoader(int id, Bundle args) {
                return (Loader<Object>) loader;
            }

            @Override
            public void onLoadFinished(Loader<Object> l, Object data) {
                delivered[0] = data;
                delivered[1] = Boolean.TRUE;
            }

            @Override
            public void onLoaderReset(Loader<Object> l) {
            }
        });
        if (forceLoad) {
            started.forceLoad();
        }
        long end = System.currentTimeMillis() + 10000;
        while (delivered[1] == null && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("the loader delivered", delivered[1] != null);
        return delivered[0];
    }
}
