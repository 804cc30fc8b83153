package com.garsadex.pocket.filter.logic;

import android.content.Context;
import android.widget.LinearLayout;

import com.garsadex.pocket.uin.common.FilterBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter bar with its filters, in a header layout that screens may put more views in (above the
 * bar). Replacing a filter redraws its face.
 */
public class FilterViewLogic {

    private final LinearLayout headerLayout;
    private final FilterBar filterBar;
    private final List<FilterItem> items = new ArrayList<>();

    public FilterViewLogic(Context context) {
        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        filterBar = new FilterBar(context);
        headerLayout.addView(filterBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    public FilterBar getFilterBar() {
        return filterBar;
    }

    /** Shows these filters, one face each, with the face texts given. */
    public void setItems(List<? extends FilterItem> filters, List<String> faceTexts) {
        items.clear();
        items.addAll(filters);
        List<Integer> types = new ArrayList<>();
        for (FilterItem item : filters) {
            types.add(item.type);
        }
        filterBar.setFaces(faceTexts, types);
    }

    public List<FilterItem> getItems() {
        return items;
    }

    /** The filter of this type, or null. */
    public FilterItem getItem(int type) {
        int index = indexOf(type);
        return index < 0 ? null : items.get(index);
    }

    public int indexOf(int type) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).type == type) {
                return i;
            }
        }
        return -1;
    }

    /** Puts item in place of the filter of this type and redraws its face. */
    public void replaceItem(int type, FilterItem item) {
        int index = indexOf(type);
        if (index >= 0) {
            items.set(index, item);
            filterBar.selectTab(type);
        }
    }
}
