/*
 * Bridges the support LoaderManager to one result callback. onCreateLoader builds a StatusLoader
 * for ids 1 and 2 from a LoaderRequest stored under "params", and onLoadFinished destroys that
 * loader and passes its data to the ResultCallback. The activity given to the constructor supplies
 * both the loader's context and the LoaderManager. Results are delivered only if setCallback has
 * been called with a non-null callback before loading finishes.
 */
package com.garsadex.pocket.store.service;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.loader.LoaderRequest;
import com.garsadex.pocket.logging.AppLog;

public class BaseStatusLoader implements LoaderManager.LoaderCallbacks<Object> {
	
	private final String tag = "BaseStatusLoader";
	private BaseFragmentActivity activity;
	private ResultCallback callback;
	
	/**
	 * Receives the data of each finished loader with id 1 or 2, exactly as the loader produced it.
	 */
	public interface ResultCallback<D> {
		public void deliver(D d);
	}
	
	public BaseStatusLoader(BaseFragmentActivity activity) {
		this.activity = activity;
	}
	
	public void setCallback(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public Loader<Object> onCreateLoader(int id, Bundle args) {
		StatusLoader loader = null;
		if (activity == null) {
			AppLog.info(tag, "fragmentActivity is null");
		} else {
			LoaderRequest request = null;

			// Any other id yields null, and so does a null activity.
			if (id == 1 || id == 2) {
				if (args != null) {
					// If the "params" entry is not a LoaderRequest, the cast fails and is logged,
					// and the loader is still built with a null request.
					try {
						Parcelable p = args.getParcelable("params");
						request = (LoaderRequest) p;
					} catch (Exception e) {
						AppLog.error("exception", e);
					}
				}
				loader = new StatusLoader(activity, request, id);
			}
		}
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Object> loader, Object data) {
		switch(loader.getId()){
			case 1:
				//加载完成即销毁
				if(activity != null) {
					// Destroying the loader right after it finishes means the next initLoader with
					// this id creates a fresh loader instead of handing back cached data.
					activity.getSupportLoaderManager().destroyLoader(1);
				}
				if(callback != null) {
					callback.deliver(data);
				}
				break;
			case 2:
				//加载完成即销毁
				if(activity != null) {
					activity.getSupportLoaderManager().destroyLoader(2);
				}
				if(callback != null) {
					callback.deliver(data);
				}
				break;
				
			default:
				break;
		}
	}

	@Override
	public void onLoaderReset(Loader<Object> loader) {
	}
	
}
