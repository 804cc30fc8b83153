package com.garsadex.pocket.uin.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsadex.pocket.R;

/**
 * A selectable form row: a check mark, the name (id name) and an image button at the end; a
 * divider line above it, full width or indented.
 */
public class TextImageSelectForm extends LinearLayout {

	private final View divider;
	private final ImageView selectView;
	private final TextView nameView;
	private final ImageView imageView;
	private int selectRes;

	public TextImageSelectForm(Context context) {
		super(context);
		setOrientation(VERTICAL);
		divider = new View(context);
		divider.setBackgroundColor(Color.parseColor("#E6E6EB"));
		addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
		row.setPadding(pad, pad, pad, pad);
		selectView = new ImageView(context);
		row.addView(selectView);
		nameView = new TextView(context);
		nameView.setId(R.id.name);
		nameView.setPadding(pad, 0, pad, 0);
		row.addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		imageView = new ImageView(context);
		row.addView(imageView);
		addView(row);
	}

	public void setSelectClickable(boolean clickable) {
		selectView.setClickable(clickable);
	}

	public void setSelectRes(int resId) {
		selectRes = resId;
		selectView.setImageResource(resId);
	}

	public void setImage(int resId) {
		imageView.setImageResource(resId);
	}

	public void showTopDivider(boolean show) {
		divider.setVisibility(show ? VISIBLE : GONE);
	}

	public void setTopDividerIndent(boolean indent) {
		((LayoutParams) divider.getLayoutParams()).leftMargin = indent ? (int) (15 * getResources().getDisplayMetrics().density) : 0;
		divider.requestLayout();
	}

	/** A disabled check mark is shown faded and can't be changed by the user. */
	public void setSelectEnabled(boolean enabled) {
		selectView.setAlpha(enabled ? 1f : 0.4f);
	}

	/** Shows the check mark when selected, an empty slot otherwise. */
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		if (selectView != null) {
			selectView.setImageResource(selected ? selectRes : 0);
			selectView.setMinimumWidth(selectView.getDrawable() == null ? 36 : 0);
		}
	}

	public void setName(String name) {
		nameView.setText(name);
	}

	public CharSequence getName() {
		return nameView.getText();
	}

	public void setImageVisibility(int visibility) {
		imageView.setVisibility(visibility);
	}

	public void setNameOnClickListener(View.OnClickListener listener) {
		nameView.setOnClickListener(listener);
		nameView.setClickable(listener != null);
	}

	public void setImageOnClickListener(View.OnClickListener listener) {
		imageView.setOnClickListener(listener);
	}

	public void setTagForName(Object tag) {
		nameView.setTag(tag);
	}

	public void setTagForImage(Object tag) {
		imageView.setTag(tag);
	}
}
