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

	/** An older-style filter (id) whose options are the texts of a string array; the first is its label. */
	public static com.garsadex.pocket.filter.vo.FilterItem createFilterItem(Context context, int id, int arrayRes, Object extra) {
		com.garsadex.pocket.filter.vo.FilterItem item = new com.garsadex.pocket.filter.vo.FilterItem();
		item.type = id;
		item.options.addAll(FilterItemHelper.loadOptions(context, arrayRes));
		item.label = FilterItemHelper.getLabel(context, arrayRes);
		item.title = item.label;
		return item;
	}

	/** An older-style filter (id) that is only a text: a tap picks it. */
	public static com.garsadex.pocket.filter.vo.FilterItem createTextItem(Context context, int id, String text) {
		com.garsadex.pocket.filter.vo.FilterItem item = new com.garsadex.pocket.filter.vo.FilterItem();
		item.type = id;
		item.label = text;
		item.title = text;
		return item;
	}

	/** An older-style filter (id) of these options, showing label until one is picked. */
	public static com.garsadex.pocket.filter.vo.FilterItem createListItem(int id, java.util.List<String> options, String label, int selectType) {
		com.garsadex.pocket.filter.vo.FilterItem item = new com.garsadex.pocket.filter.vo.FilterItem();
		item.type = id;
		item.options.addAll(options);
		item.label = label;
		item.title = label;
		item.selectType = selectType;
		return item;
	}

	/** A filter (type) of these options, titled title until one is picked. */
	public static com.garsadex.pocket.filter.logic.FilterItem<String> createSingleList(int type, java.util.List<String> options, String title, int selectType) {
		com.garsadex.pocket.filter.logic.FilterItem<String> item = new com.garsadex.pocket.filter.logic.FilterItem<String>();
		item.type = type;
		item.options.addAll(options);
		item.title = title;
		item.selectType = selectType;
		return item;
	}

	/** A filter (type) whose options are the texts of a string array; the first is its title. */
	public static com.garsadex.pocket.filter.logic.FilterItem<String> createArrayList(Context context, int type, int arrayRes, Object extra) {
		return createSingleList(type, FilterItemHelper.loadOptions(context, arrayRes), FilterItemHelper.getLabel(context, arrayRes), 0);
	}

	/** A member filter (type) offering all members. */
	public static com.garsadex.pocket.filter.logic.FilterItem<String> createMember(Context context, int type) {
		String all = context.getString(StringResources.all_member);
		return createSingleList(type, java.util.Collections.singletonList(all), all, 0);
	}
}
