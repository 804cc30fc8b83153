/*
 * Builds a proxied HTTP request from a URL, a method and two parameter maps, sends it on a loader
 * background thread and hands back the response body as a String. Builder fills the loader's
 * fields before build. When the loader starts, onStartLoading either delivers cachedResult or
 * calls forceLoad, which runs loadInBackground and then fetchResponse. fetchResponse sends a
 * request only when a user is logged in and the method is GET or POST; otherwise it yields null.
 * Stopping or resetting cancels any load in progress, and reset also drops cachedResult so a later
 * start loads again.
 */
package com.garsadex.pocket.workflow.http;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.text.TextUtils;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.protobuf.PB_WorkflowProxyReq;
import com.garsadex.pocket.utils.JsonUtils;
import com.garsadex.pocket.utils.UrlUtils;
import com.garsadex.pocket.workflow.proto.WorkflowProxyClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Loader that sends a GET or POST through the workflow proxy and returns the response body as a
 * String. The constructor is private, so instances come only from Builder.
 */
public class MyHttpAsyncLoader extends AsyncTaskLoader {

	protected String cachedResult = null;
	protected String tag = MyHttpAsyncLoader.class.getSimpleName();

	public enum HttpMethod {
		GET, POST, PUT, DELETE
	}

	protected Map<String, String> headers = new HashMap<String, String>();
	protected Map<String, Object> urlParams = new HashMap<String, Object>();
	protected Map<String, Object> bodyParams = new HashMap<String, Object>();

	protected HttpMethod method;

	protected String url;

	@Override
	public void deliverResult(Object data) {
		// The cast holds because loadInBackground returns the String from fetchResponse, which may
		// be null.
		deliverData((String) data);
	}

	@Override
	public Object loadInBackground() {
		String result = fetchResponse();
		return result;
	}

	@Override
	public void onCanceled(Object result) {
		cancelResult((String) result);
	}

	private MyHttpAsyncLoader(Context context) {
		super(context);
	}

	public String fetchResponse() {
		String result = null;
		if (MoaApplication.getInstance().getLoginUser() != null) {
			if (HttpMethod.GET.equals(method)) {
				result = doGet();

			} else if (HttpMethod.POST.equals(method)) {
				result = doPost();

			} else if (HttpMethod.PUT.equals(method)) {
			} else if (HttpMethod.DELETE.equals(method)) {

			}
		}
		return result;
	}

	private String doGet() {

		String url = this.url;
		if (TextUtils.isEmpty(url)) {
			// A null or empty url fails here before any request is built, and the exception
			// propagates out of loadInBackground.
			throw new NullPointerException("Url is null");
		}

		// Query values come from urlParams, filled through Builder.putUrlParam, and the rewritten
		// url is the only field set on the request.
		url = UrlUtils.buildUrl(url, urlParams);
		PB_WorkflowProxyReq proto = new PB_WorkflowProxyReq();
		proto.url_param = url;

		ResponseHolder holder = new ResponseHolder();
		WorkflowProxyClient client = new WorkflowProxyClient();
		client.request(proto, holder);
		return holder.body;
	}

	private String doPost() {
		String url = this.url;
		if (TextUtils.isEmpty(url)) {
			throw new NullPointerException("Url is null");
		}

		url = UrlUtils.buildUrl(url, urlParams);
		PB_WorkflowProxyReq proto = new PB_WorkflowProxyReq();
		proto.url_param = url;
		// Unlike doGet, this also serializes bodyParams to a JSON string and sends it as post_body
		// alongside the url.
		proto.post_body = JsonUtils.toJsonString(bodyParams);

		ResponseHolder holder = new ResponseHolder();
		WorkflowProxyClient client = new WorkflowProxyClient();
		client.request(proto, holder);
		return holder.body;
	}

	@Override
	protected void onStartLoading() {
		super.onStartLoading();
		// A held result is delivered at once without a network call; otherwise forceLoad starts
		// loadInBackground.
		if (cachedResult != null) {
			super.deliverResult(cachedResult);

		} else {
			forceLoad();
		}

	}

	@Override
	protected void onStopLoading() {
		super.onStopLoading();
		// Cancelling here sends a result that arrives later to onCanceled rather than to
		// deliverResult.
		cancelLoad();
	}

	public void cancelResult(String result) {
		super.onCanceled(result);
		cacheResult(result);
	}

	public void deliverData(String data) {

		if (isReset()) {
			if (data != null) {
				cacheResult(data);
			}
		}

		// Only a started loader passes data to the base class for delivery to its callbacks.
		if (isStarted()) {
			super.deliverResult(data);
		}

		if (data != null) {
			cacheResult(data);
		}

	}

	@Override
	protected void onReset() {
		super.onReset();

		// Cancels any running load before the cached result is dropped, so the next onStartLoading
		// runs a fresh fetch.
		onStopLoading();

		// 重置时清除缓存
		if (cachedResult != null) {
			cacheResult(cachedResult);
			cachedResult = null;
		}

	}

	private void cacheResult(String result) {
		// 空实现
	}

	public static class Builder {

		private MyHttpAsyncLoader loader;

		public Builder(Context context) {
			// build returns this same instance, so every call to build on one Builder yields the
			// same loader.
			loader = new MyHttpAsyncLoader(context);
		}

		public void putUrlParam(String key, Object value) {
			// Keys must be non-empty, and because the map is a HashMap a repeated key replaces the
			// earlier value.
			if (TextUtils.isEmpty(key)) {
				throw new NullPointerException("key is null");
			}

			loader.urlParams.put(key, value);
		}

		public void putBodyParam(String key, Object value) {
			if (TextUtils.isEmpty(key)) {
				throw new NullPointerException("key is null");
			}

			loader.bodyParams.put(key, value);
		}

		public void setMethod(HttpMethod method) {
			loader.method = method;
		}

		public void setUrl(String url) {
			loader.url = url;
		}

		public MyHttpAsyncLoader build() {
			return loader;
		}
	}
}
