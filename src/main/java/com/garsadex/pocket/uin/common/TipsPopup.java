package com.garsadex.pocket.uin.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small dark bubble with a tip, shown below a view; a touch outside closes it.
 */
public class TipsPopup extends PopupWindow {

	private final TextView textView;

	public TipsPopup(Context context) {
		super(context);
		textView = new TextView(context);
		textView.setTextColor(Color.WHITE);
		textView.setPadding(24, 16, 24, 16);
		setContentView(textView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(0xE0333333));
		setOutsideTouchable(true);
	}

	public void setTipsText(String text) {
		textView.setText(text);
	}

	public void show(View anchor) {
		showAsDropDown(anchor);
	}
}
