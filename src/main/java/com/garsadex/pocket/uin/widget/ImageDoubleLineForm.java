package com.garsadex.pocket.uin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garsadex.pocket.DrawableRes;

/**
 * A choice row: the lines given in its layout, with a check mark at the end when it is checked.
 */
public class ImageDoubleLineForm extends LinearLayout {

	private final ImageView checkView;

	public ImageDoubleLineForm(Context context) {
		this(context, null);
	}

	public ImageDoubleLineForm(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		checkView = new ImageView(context);
		checkView.setImageResource(DrawableRes.check_drawable);
		checkView.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		addView(checkView);
	}

	public void setCheckState(boolean checked) {
		checkView.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
	}
}
