package com.garsadex.pocket.workflow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.workflow.manager.param.TemplateItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The workflow templates, two to a row. The selected cell is highlighted and shows its gear,
 * which opens the template's option settings.
 */
public class TemplateGridLayout extends LinearLayout {

	public interface OnGridItemClickListener {
		void onGridItemClick(View view, int position, TemplateItem param);
	}

	public interface OnItemOptionSettingClickListener {
		void onOptionSettingClick(int position, TemplateItem param);
	}

	private static final int COLUMNS = 2;

	private final List<View> cells = new ArrayList<View>();
	private ArrayList<TemplateItem> items = new ArrayList<TemplateItem>();
	private OnGridItemClickListener itemClickListener;
	private OnItemOptionSettingClickListener optionSettingClickListener;

	public TemplateGridLayout(Context context) {
		this(context, null);
	}

	public TemplateGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setOnGridLayoutItemClickListener(OnGridItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnItemOptionSettingClickListener(OnItemOptionSettingClickListener listener) {
		optionSettingClickListener = listener;
	}

	/** Shows the items, none selected. */
	public void setData(ArrayList<TemplateItem> data) {
		items = data;
		removeAllViews();
		cells.clear();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		int height = getResources().getDimensionPixelSize(R.dimen.workflow_template_height);
		LinearLayout row = null;
		for (int i = 0; i < items.size(); i++) {
			if (i % COLUMNS == 0) {
				row = new LinearLayout(getContext());
				addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
			}
			final int position = i;
			final TemplateItem item = items.get(i);
			View cell = inflater.inflate(R.layout.item_workflow_template, row, false);
			((ImageView) cell.findViewById(R.id.iv_template_icon)).setImageResource(item.iconId);
			((TextView) cell.findViewById(R.id.tv_template_name)).setText(item.name);
			cell.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						itemClickListener.onGridItemClick(v, position, item);
					}
				}
			});
			cell.findViewById(R.id.iv_template_option).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (optionSettingClickListener != null) {
						optionSettingClickListener.onOptionSettingClick(position, item);
					}
				}
			});
			row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			cells.add(cell);
		}
		setSelectedPosition(-1);
	}

	public void setSelectedPosition(int position) {
		for (int i = 0; i < cells.size(); i++) {
			View cell = cells.get(i);
			cell.setBackgroundColor(getResources().getColor(
					i == position ? R.color.workflow_template_selected : R.color.workflow_template_normal));
			cell.findViewById(R.id.iv_template_option).setVisibility(i == position ? VISIBLE : GONE);
		}
	}
}
