package com.garsadex.pocket.common;

import android.view.View;

/**
 * Finds a view by id; every Activity answers this through its own findViewById.
 */
public interface ViewFinder {

	<T extends View> T findViewById(int id);
}
