package com.garsadex.pocket.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the views of one list row or part; inflateView makes the row and keeps it in rootView.
 */
public abstract class BaseViewHolder {

	protected Context context;
	protected ViewGroup parent;
	protected boolean attachToRoot;
	public View rootView;

	public BaseViewHolder(Context context, ViewGroup parent, boolean attachToRoot) {
		this.context = context;
		this.parent = parent;
		this.attachToRoot = attachToRoot;
	}

	public abstract View inflateView();
}
