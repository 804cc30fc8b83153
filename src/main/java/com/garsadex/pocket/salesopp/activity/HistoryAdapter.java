package com.garsadex.pocket.salesopp.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsadex.pocket.bitmapfun.ImageWorker;
import com.garsadex.pocket.salesopp.vo.HistoryItem;

import java.util.List;

/**
 * The rows of a change history: author and time, each line, and the reason.
 */
public class HistoryAdapter extends BaseAdapter {

	private final Context context;
	private final List<HistoryItem> items;
	private ImageWorker imageWorker;

	public HistoryAdapter(Context context, List<HistoryItem> items) {
		this.context = context;
		this.items = items;
	}

	/** The worker that loads the authors' avatars. */
	public void setImageWorker(ImageWorker imageWorker) {
		this.imageWorker = imageWorker;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public HistoryItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryItem item = getItem(position);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		row.setPadding(30, 20, 30, 20);
		TextView head = new TextView(context);
		head.setText((item.operator == null ? "" : item.operator.name + "  ") + item.time);
		head.setTextColor(Color.parseColor("#92929D"));
		row.addView(head);
		if (item.logs != null) {
			for (String log : item.logs) {
				TextView line = new TextView(context);
				line.setText(log);
				line.setTextColor(Color.parseColor("#171725"));
				row.addView(line);
			}
		}
		if (item.reason != null && !TextUtils.isEmpty(item.reason.text)) {
			TextView reason = new TextView(context);
			reason.setText(item.reason.text);
			row.addView(reason);
		}
		return row;
	}
}
