package com.garsadex.pocket.uin.newway.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.garsadex.pocket.uin.newway.UiItem;
import com.garsadex.pocket.uin.newway.UiItemStyle;

/**
 * The usual form look: white rows, the item's top margin, and a grey line under it (indented when
 * asked).
 */
public class DefaultUiItemStyle implements UiItemStyle {

	private final Context context;
	private Listener listener;

	public DefaultUiItemStyle(Context context) {
		this.context = context;
	}

	@Override
	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public void apply(UiItem item, View view) {
		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = item.getMargins() == null ? 0 : item.getMargins().top;
		view.setLayoutParams(params);
		if (item.getDivider() != null && item.getDivider().bottomLine) {
			int inset = item.getDivider().indent ? (int) (15 * context.getResources().getDisplayMetrics().density) : 0;
			LayerDrawable background = new LayerDrawable(new Drawable[]{new ColorDrawable(Color.parseColor("#E6E6EB")),
					new ColorDrawable(Color.WHITE)});
			background.setLayerInset(1, 0, 0, 0, 1);
			background.setLayerInset(0, inset, 0, 0, 0);
			view.setBackground(background);
		}
		if (listener != null) {
			listener.onStyled(item, view);
		}
	}
}
