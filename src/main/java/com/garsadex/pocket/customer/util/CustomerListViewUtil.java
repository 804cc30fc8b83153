package com.garsadex.pocket.customer.util;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.customer.vo.CustomerLineVo;

import java.util.List;

/**
 * The rows of customer lists.
 */
public class CustomerListViewUtil {

	/** Makes customer rows. */
	public static class ViewFactory {

		/** A customer row: the name, then the followers and the first contact. */
		public static View createView(Activity activity, List<?> items, int position, View convertView, ViewGroup parent,
				LayoutInflater inflater, int mode) {
			CustomerLineVo vo = (CustomerLineVo) items.get(position);
			LinearLayout row = new LinearLayout(activity);
			row.setOrientation(LinearLayout.VERTICAL);
			row.setPadding(30, 24, 30, 24);
			TextView name = new TextView(activity);
			name.setTextColor(Color.parseColor("#171725"));
			name.setTextSize(16);
			name.setText(vo.customerName);
			row.addView(name);
			StringBuilder sub = new StringBuilder();
			if (vo.followers != null && !vo.followers.isEmpty()) {
				sub.append(activity.getString(StringResources.follow_man)).append("：").append(TextUtils.join("、", vo.followers));
			}
			if (vo.contactVoList != null && !vo.contactVoList.isEmpty()) {
				sub.append(sub.length() > 0 ? "  " : "").append(vo.contactVoList.get(0).contactName);
			}
			TextView line = new TextView(activity);
			line.setTextColor(Color.parseColor("#92929D"));
			line.setText(sub);
			row.addView(line);
			return row;
		}
	}
}
