package com.garsadex.pocket.utils;

import android.os.AsyncTask;

/**
 * An AsyncTask with extra hooks. Subclasses put the work in doInBackground, runInBackground or
 * fetchAdvert (each by default calls the next, the last returns null), and take the result on
 * the UI thread in onPostExecute or deliverResult. publish hands progress to onProgressUpdate.
 */
public abstract class BackgroundTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	/**
	 * Same as execute.
	 */
	public void start(Params... params) {
		execute(params);
	}

	/**
	 * Same as publishProgress, callable from the code the task runs.
	 */
	public void publish(Progress... values) {
		publishProgress(values);
	}

	@Override
	protected Result doInBackground(Params... params) {
		return runInBackground(params);
	}

	protected Result runInBackground(Params... params) {
		return fetchAdvert(params);
	}

	protected Result fetchAdvert(Params... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Result result) {
		deliverResult(result);
	}

	protected void deliverResult(Result result) {
	}
}
