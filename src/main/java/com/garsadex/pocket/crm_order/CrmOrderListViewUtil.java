package com.garsadex.pocket.crm_order;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.crm_order.vo.CrmOrderLineVo;
import com.garsadex.pocket.utils.DateUtils;

import java.util.List;
import java.util.Locale;

/**
 * The rows of order lists.
 */
public class CrmOrderListViewUtil {

	/** The kinds of order row. */
	public enum ViewFactory {
		/** Title and amount, then customer and date. */
		ORDER_LIST;

		public View createView(Activity activity, List<?> items, int position, View convertView, ViewGroup parent,
				LayoutInflater inflater, int mode) {
			CrmOrderLineVo vo = (CrmOrderLineVo) items.get(position);
			LinearLayout row = new LinearLayout(activity);
			row.setOrientation(LinearLayout.VERTICAL);
			row.setPadding(30, 24, 30, 24);
			TextView title = new TextView(activity);
			title.setTextColor(Color.parseColor("#171725"));
			title.setText(vo.order.name + "  " + activity.getString(StringResources.money_symbol)
					+ String.format(Locale.US, "%.2f", vo.order.amount));
			row.addView(title);
			TextView sub = new TextView(activity);
			sub.setTextColor(Color.parseColor("#92929D"));
			sub.setText(vo.customerName + "  " + DateUtils.formatTime(vo.order.time));
			row.addView(sub);
			return row;
		}
	}
}
