package com.garsadex.pocket.utils;

import android.os.AsyncTask;

/**
 * An AsyncTask that loads data off the UI thread; see AsyncTask.
 */
public abstract class AsyncLoadTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
