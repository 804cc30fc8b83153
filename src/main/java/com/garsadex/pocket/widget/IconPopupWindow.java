/*
 * Shows a drop-down list of labels, each with an icon from a parallel array, in a focusable popup
 * that closes on an outside touch. The constructor loads the labels from a string-array resource
 * and calls init, which inflates the list, attaches the inner adapter and sizes the window. Each
 * time the adapter draws a row, it reads items, icons and the disabled set from the outer
 * instance. Clicks report the position and label to the registered listener, while updateItems and
 * setDisabledItems change that shared state and ask the adapter to redraw.
 */
package com.garsadex.pocket.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsadex.pocket.common.ResDrawable;
import com.garsadex.pocket.common.ResId;
import com.garsadex.pocket.common.ResLayout;
import com.garsadex.pocket.logging.AppLog;

import java.util.HashSet;
import java.util.Set;

public class IconPopupWindow extends PopupWindow {
	/**
	 * Parallel to icons: icons must hold at least as many entries as items, because getView reads
	 * icons[position] for every row.
	 */
	public String[] items;
	public int[] icons;
	public Context context;
	private LayoutInflater inflater;
	private ListView listView;
	private IconItemAdapter adapter;
	private OnIconSelectListener listener;
	/**
	 * Width in pixels; zero or below makes init use a fraction of the screen width.
	 */
	private int customWidth;
	/**
	 * Style 1 selects the centered background and centers row text; any other value keeps the
	 * default look.
	 */
	private int style = 0;

	/**
	 * Null means no row is disabled.
	 */
	private Set<Integer> disabledItems;

	public IconPopupWindow(Context context, int itemsId, int[] icons) {
		super(context);
		this.context = context;
		this.items = context.getResources().getStringArray(itemsId);
		this.icons = icons;
		init();
	}

	/**
	 * Replaces labels, icons and listener together and redraws the rows. The window is not
	 * rebuilt, so width and background stay as init set them.
	 */
	public void updateItems(int itemsId, int[] icons, OnIconSelectListener listener) {
		this.items = context.getResources().getStringArray(itemsId);
		this.listener = listener;
		this.icons = icons;
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public void dismiss() {
		// Any Exception or Error from the platform dismiss is logged instead of reaching the
		// caller.
		try {
			super.dismiss();
		} catch (Exception | Error e) {
			AppLog.logException("exception", e);
		}
	}

	@SuppressWarnings("deprecation")
	public void init() {
		// The inflater is kept because the adapter inflates row views with it.
		inflater = LayoutInflater.from(context);
		try {
			View popView = inflater.inflate(ResLayout.popup_listview_no_margin, null);
			listView = (ListView) popView.findViewById(android.R.id.list);
			adapter = new IconItemAdapter();
			listView.setAdapter(adapter);
		
			// Style is read here, so it must be set before init runs.
			int backResId = style == 1 ? ResDrawable.popup_drop_down_center : ResDrawable.tanchuang_dingbu_beijing;
			popView.setBackgroundResource(backResId);
			
			this.setContentView(popView);
			this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 适应高度

			if (customWidth <= 0) {
				// Multiplies before dividing to keep integer precision: a 1080-pixel-wide screen
				// gives 1080 * 32 / 75 = 460 pixels.
				this.setWidth(context.getResources().getDisplayMetrics().widthPixels * 32 / 75);
			} else {
				this.setWidth(customWidth);
			}
			// Being focusable and outside-touchable, together with a background drawable, lets a
			// touch outside the popup dismiss it.
			this.setFocusable(true);
			this.setOutsideTouchable(true);
			this.setBackgroundDrawable(new BitmapDrawable());

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Disabled rows still report clicks, because the disabled set only changes
					// their alpha; a listener can call isDisabled to ignore them.
					if (listener != null) {
						listener.onIconSelected(position, items[position]);
					}
				}
			});
			listView.setSelector(android.R.color.transparent);
		} catch (Exception | Error e) {
			AppLog.logException("exception", e);
		}
	}

	public boolean isDisabled(int position) {
		return disabledItems != null && disabledItems.contains(position);
	}

	/**
	 * Copies the given set, so later changes by the caller do not affect drawing; null or an empty
	 * set clears it. The adapter check covers an init that failed.
	 */
	public void setDisabledItems(Set<Integer> disabledItems) {
		if (disabledItems != null && !disabledItems.isEmpty()) {
			this.disabledItems = new HashSet<Integer>(disabledItems);
		} else {
			this.disabledItems = null;
		}

		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public void setOnIconSelectListener(OnIconSelectListener mListener) {
		this.listener = mListener;
	}

	private class IconItemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The row count follows items alone.
			return items.length;
		}

		@Override
		public Object getItem(int position) {
			return items[position];
		}

		@Override
		public long getItemId(int position) {
			// Every row has id 0, so clicks rely on the position instead.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// Rows are inflated once and then recycled through the ViewHolder stored in the tag.
			// The style 1 centering rule is added only at inflation, because recycled rows already
			// carry it.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(ResLayout.item_common_pop_window_with_icon, parent, false);
				holder.text = (TextView) convertView.findViewById(ResId.txt_content);
				holder.icon = (ImageView) convertView.findViewById(ResId.iv_icon);
				if(style==1){
	            	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.text.getLayoutParams();
	            	params.addRule(RelativeLayout.CENTER_HORIZONTAL);
	            }
				holder.line = (ImageView) convertView.findViewById(ResId.img_line);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.text.setText(items[position]);
			holder.icon.setImageResource(icons[position]);

			// Disabled rows draw both text and icon at 30% opacity; others are reset to full
			// opacity, which matters for recycled rows.
			final float alpha = isDisabled(position) ? 0.3f : 1;

			holder.text.setAlpha(alpha);
			holder.icon.setAlpha(alpha);

			// The divider is hidden on the last row; INVISIBLE keeps its layout space.
			if (position == (getCount() - 1)) {
				holder.line.setVisibility(View.INVISIBLE);
			} else {
				holder.line.setVisibility(View.VISIBLE);
			}

			return convertView;
		}

		private class ViewHolder {
			TextView text;
			ImageView line;
			ImageView icon;
		}

	}

	/**
	 * Receives the clicked position and its label.
	 */
	public interface OnIconSelectListener {
		void onIconSelected(int position, String item);
	}

}
