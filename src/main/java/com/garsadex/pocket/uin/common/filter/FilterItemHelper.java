package com.garsadex.pocket.uin.common.filter;

import android.content.Context;

import com.garsadex.pocket.filter.logic.FilterItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Options and labels of filter items.
 */
public class FilterItemHelper {

    /** The member filter's type. */
    public static final int TYPE_MEMBER = 4;

    /** selectType of a member filter whose menu also lists the members of the list. */
    public static final int SELECT_MEMBERS = 1;

    /** The label of a filter of these options: its first option. */
    public static String getLabel(Context context, int arrayRes) {
        String[] options = context.getResources().getStringArray(arrayRes);
        return options.length == 0 ? "" : options[0];
    }

    public static List<String> loadOptions(Context context, int arrayRes) {
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(arrayRes)));
    }

    /** A member filter that may pick any member of the list, besides all members. */
    public static FilterItem<String> createMemberItem(Context context) {
        FilterItem<String> item = FilterItemFactory.createMember(context, TYPE_MEMBER);
        item.selectType = SELECT_MEMBERS;
        return item;
    }
}
