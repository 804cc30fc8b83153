package com.garsadex.pocket.uin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of rows that shows only the first few (the foldable count) until "more" is tapped.
 */
public class VerticalFoldableLayout extends LinearLayout {

	private final List<View> items = new ArrayList<View>();
	private int foldableCount = Integer.MAX_VALUE;
	private boolean unfolded;

	public VerticalFoldableLayout(Context context) {
		this(context, null);
	}

	public VerticalFoldableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/** Back to folded, with no rows. */
	public void reset() {
		unfolded = false;
		clearItems();
	}

	public void setFoldableCount(int count) {
		foldableCount = count;
	}

	public void clearItems() {
		items.clear();
		removeAllViews();
	}

	public void addItem(View view) {
		items.add(view);
	}

	/** Shows the rows added, folded when there are more than the foldable count. */
	public void finishLayout() {
		removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			View item = items.get(i);
			item.setVisibility(unfolded || i < foldableCount ? VISIBLE : GONE);
			addView(item);
		}
		if (items.size() > foldableCount) {
			TextView toggle = new TextView(getContext());
			toggle.setGravity(Gravity.CENTER);
			toggle.setPadding(0, 20, 0, 20);
			toggle.setText(unfolded ? "︽" : "︾");
			toggle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					unfolded = !unfolded;
					finishLayout();
				}
			});
			addView(toggle);
		}
	}
}
