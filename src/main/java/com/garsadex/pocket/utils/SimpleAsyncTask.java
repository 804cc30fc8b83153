package com.garsadex.pocket.utils;

import android.os.AsyncTask;

/**
 * An AsyncTask with a tag and hooks named onTaskPreExecute, doTaskInBackground and
 * onTaskPostExecute, called by the AsyncTask ones. doTaskInBackground returns null unless
 * overridden.
 */
public abstract class SimpleAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	private Object taskTag;

	public Object getTaskTag() {
		return taskTag;
	}

	public void setTaskTag(Object taskTag) {
		this.taskTag = taskTag;
	}

	/**
	 * Same as execute.
	 */
	public void startTask(Params... params) {
		execute(params);
	}

	public void start(Params... params) {
		execute(params);
	}

	/**
	 * Same as cancel.
	 */
	public boolean cancelTask(boolean mayInterruptIfRunning) {
		return cancel(mayInterruptIfRunning);
	}

	@Override
	protected void onPreExecute() {
		onTaskPreExecute();
	}

	protected void onTaskPreExecute() {
	}

	@Override
	protected Result doInBackground(Params... params) {
		return doTaskInBackground(params);
	}

	protected Result doTaskInBackground(Params... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Result result) {
		onTaskPostExecute(result);
	}

	protected void onTaskPostExecute(Result result) {
	}
}
