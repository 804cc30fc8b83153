package com.garsadex.pocket.uin.common.filter;

import android.content.Context;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.logics.filterbar.FilterItem;

import java.util.Arrays;

/**
 * Makes the usual filter bar items.
 */
public class FilterItemFactory {

	/** A year item (type): count years back from year, year first, that year picked. */
	public static FilterItem create(Context context, int type, int year, int count, boolean untilNow, Object extra) {
		FilterItem item = new FilterItem();
		item.type = type;
		for (int i = 0; i < count; i++) {
			item.options.add(YearFilterHelper.getYearOption(context, year - i, untilNow));
		}
		return item;
	}

	/** An item (type) whose options are the texts of a string array. */
	public static FilterItem create(Context context, int type, int arrayRes, Object extra) {
		FilterItem item = new FilterItem();
		item.type = type;
		item.options.addAll(Arrays.asList(context.getResources().getStringArray(arrayRes)));
		return item;
	}

	/** An owner item (type): everyone, mine, or a member or group to pick; position picked. */
	public static FilterItem create(Context context, Object extra, int position, int type) {
		FilterItem item = new FilterItem();
		item.type = type;
		item.options.add(context.getString(StringResources.filter_owner_all));
		item.options.add(context.getString(StringResources.filter_owner_mine));
		item.options.add(context.getString(StringResources.filter_owner_pick));
		item.selectedIndex = position;
		return item;
	}
}
