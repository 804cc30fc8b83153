package com.garsadex.pocket.common.interfaces;

import android.support.v4.app.Fragment;

/**
 * Gives a fragment what it needs when it is created.
 */
public interface FragmentInjector {

	void inject(Fragment fragment);

	/** Same as inject. */
	default void injectInto(Fragment fragment) {
		inject(fragment);
	}
}
