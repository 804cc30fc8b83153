package com.garsadex.pocket.base;

import android.graphics.Color;
import android.view.View;

/**
 * Gives list rows their plain look (white) and lets the listener add to it.
 */
public class ItemDecorator {

	private AdapterListener listener;

	public void setAdapterListener(AdapterListener listener) {
		this.listener = listener;
	}

	public void decorate(View view, int position, int count) {
		view.setBackgroundColor(Color.WHITE);
		if (listener != null) {
			listener.onItemDecorated(view, position, count);
		}
	}
}
