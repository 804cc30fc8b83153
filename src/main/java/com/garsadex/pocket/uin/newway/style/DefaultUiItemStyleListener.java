package com.garsadex.pocket.uin.newway.style;

import android.content.Context;
import android.view.View;

import com.garsadex.pocket.uin.newway.UiItem;
import com.garsadex.pocket.uin.newway.UiItemStyle;

/**
 * The usual touches of form items: the side padding of the form.
 */
public class DefaultUiItemStyleListener implements UiItemStyle.Listener {

	private final int padding;

	public DefaultUiItemStyleListener(Context context) {
		padding = (int) (15 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	public void onStyled(UiItem item, View view) {
		view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
	}
}
