package com.garsadex.pocket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsadex.pocket.R;

/**
 * A row of a multiple-choice list (widget_multi_select_item): its text, an image after it and a
 * check box.
 */
public class MultiSelectItem extends RelativeLayout {

	private CheckBox checkBox;
	private TextView textView;
	private ImageView imageView;

	public MultiSelectItem(Context context) {
		super(context);
	}

	public MultiSelectItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		checkBox = (CheckBox) findViewById(R.id.cb_check_of_multi_select_item);
		textView = (TextView) findViewById(R.id.tv_multi_select_item);
		imageView = (ImageView) findViewById(R.id.iv_multi_select_item);
	}

	public TextView getTv() {
		return textView;
	}

	public ImageView getIv() {
		return imageView;
	}

	public void setText(String text) {
		textView.setText(text);
	}

	public void setChecked(boolean checked) {
		checkBox.setChecked(checked);
	}

	public void setCheckEnabled(boolean enabled) {
		checkBox.setEnabled(enabled);
	}

	public void setCheckVisible(boolean visible) {
		checkBox.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setLeftPadding(int padding) {
		setPadding(padding, getPaddingTop(), getPaddingRight(), getPaddingBottom());
	}

	public void setImage(int resId) {
		imageView.setImageResource(resId);
		imageView.setVisibility(View.VISIBLE);
	}

	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		checkBox.setOnCheckedChangeListener(listener);
	}
}
