package com.garsadex.pocket.uin.newway;

import android.view.View;

/**
 * How form items look; the listener may touch each item's view up.
 */
public interface UiItemStyle {

	/** Told when an item's view was made. */
	interface Listener {
		void onStyled(UiItem item, View view);
	}

	void setListener(Listener listener);

	/** Gives the item's view its margins, divider and the listener's touches. */
	void apply(UiItem item, View view);
}
