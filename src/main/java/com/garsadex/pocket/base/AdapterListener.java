package com.garsadex.pocket.base;

import android.view.View;

/**
 * Told when a list row was decorated, to add its own touches.
 */
public interface AdapterListener {

	void onItemDecorated(View view, int position, int count);
}
