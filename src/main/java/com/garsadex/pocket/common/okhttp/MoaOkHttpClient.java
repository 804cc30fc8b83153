package com.garsadex.pocket.common.okhttp;

import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's HTTP client: one OkHttpClient for all requests.
 */
public class MoaOkHttpClient {

	private static final OkHttpClient CLIENT = new OkHttpClient();

	/**
	 * Starts a GET request.
	 */
	public static GetBuilder get() {
		return new GetBuilder();
	}

	/** A GET request: its url, query parameters and headers. */
	public static class GetBuilder {
		private String url;
		private Map<String, String> params;
		private Map<String, String> headers;

		public GetBuilder url(String url) {
			this.url = url;
			return this;
		}

		public GetBuilder params(Map<String, String> params) {
			this.params = params;
			return this;
		}

		public GetBuilder headers(Map<String, String> headers) {
			this.headers = headers;
			return this;
		}

		/**
		 * The call, to execute (blocking) or enqueue.
		 */
		public Call build() {
			HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
			if (params != null) {
				for (Map.Entry<String, String> param : params.entrySet()) {
					httpUrl.addQueryParameter(param.getKey(), param.getValue());
				}
			}
			Request.Builder request = new Request.Builder().url(httpUrl.build());
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					request.header(header.getKey(), header.getValue());
				}
			}
			return CLIENT.newCall(request.build());
		}
	}
}
