package com.garsadex.pocket.logics.list.config;

import android.content.Context;

/**
 * How a managed list pages: the rows per page (20 unless set).
 */
public class ListAdapterConfig {

	private int pageSize = 20;

	public ListAdapterConfig(Context context, Object host) {
	}

	public ListAdapterConfig init() {
		return this;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
