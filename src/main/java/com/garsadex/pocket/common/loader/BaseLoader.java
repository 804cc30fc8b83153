package com.garsadex.pocket.common.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * A loader that computes its result from a request on a background thread. Every start loads
 * again; subclasses put the work in loadInBackground.
 */
public abstract class BaseLoader extends AsyncTaskLoader<Object> {

	protected LoaderRequest request;

	/** Whether the data comes from the server (true) or the local store (false). */
	protected boolean isNet;

	public BaseLoader(Context context, LoaderRequest request) {
		super(context);
		this.request = request;
	}

	public BaseLoader(Context context, LoaderRequest request, boolean isNet) {
		this(context, request);
		this.isNet = isNet;
	}

	@Override
	protected void onStartLoading() {
		forceLoad();
	}
}
