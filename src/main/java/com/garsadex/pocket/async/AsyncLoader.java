package com.garsadex.pocket.async;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garsadex.pocket.log.AppLog;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs a background callback on an executor and hands its result to the post-execute callback on
 * the main thread, unless the screen it was started for is finishing. A background failure (or a
 * timeout) goes to the error callback instead.
 */
public class AsyncLoader<P, R> {

	public interface BackgroundCallback<P, R> {
		R doInBackground(Object tag, P... params);
	}

	public interface PostExecuteCallback<P, R> {
		void onPostExecute(Object tag, R result, P... params);
	}

	public interface ErrorCallback {
		void onError();
	}

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private final Context context;
	private final Executor executor;
	private BackgroundCallback<P, R> backgroundCallback;
	private PostExecuteCallback<P, R> postExecuteCallback;
	private ErrorCallback errorCallback;

	public AsyncLoader(Context context, Executor executor) {
		this.context = context;
		this.executor = executor;
	}

	public AsyncLoader<P, R> configure() {
		return this;
	}

	/** Sets the work; the loader takes the callback's parameter and result types. */
	@SuppressWarnings("unchecked")
	public <P2, R2> AsyncLoader<P2, R2> setBackgroundCallback(BackgroundCallback<P2, R2> callback) {
		AsyncLoader<P2, R2> loader = (AsyncLoader<P2, R2>) (AsyncLoader<?, ?>) this;
		loader.backgroundCallback = callback;
		return loader;
	}

	public AsyncLoader<P, R> setPostExecuteCallback(PostExecuteCallback<P, R> callback) {
		this.postExecuteCallback = callback;
		return this;
	}

	public AsyncLoader<P, R> setErrorCallback(ErrorCallback callback) {
		this.errorCallback = callback;
		return this;
	}

	public void execute(P... params) {
		startWithTimeout(0, params);
	}

	public void start(P... params) {
		startWithTimeout(0, params);
	}

	/** As execute; with a timeout above 0 the error callback is told when no result came in time. */
	public void startWithTimeout(long timeoutMillis, final P... params) {
		final AtomicBoolean done = new AtomicBoolean();
		if (timeoutMillis > 0) {
			MAIN.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (done.compareAndSet(false, true)) {
						deliverError();
					}
				}
			}, timeoutMillis);
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					final R result = backgroundCallback.doInBackground(null, params);
					MAIN.post(new Runnable() {
						@Override
						public void run() {
							if (done.compareAndSet(false, true) && isAlive() && postExecuteCallback != null) {
								postExecuteCallback.onPostExecute(null, result, params);
							}
						}
					});
				} catch (RuntimeException e) {
					AppLog.error("AsyncLoader", e);
					MAIN.post(new Runnable() {
						@Override
						public void run() {
							if (done.compareAndSet(false, true)) {
								deliverError();
							}
						}
					});
				}
			}
		});
	}

	private void deliverError() {
		if (isAlive() && errorCallback != null) {
			errorCallback.onError();
		}
	}

	private boolean isAlive() {
		return !(context instanceof Activity) || !((Activity) context).isFinishing();
	}
}
