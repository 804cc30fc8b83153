package com.garsadex.pocket.uin.common;

import java.util.ArrayList;
import java.util.List;

/**
 * What the open drop-down of a FilterBar lists: the option texts, the selected one (-1 for none)
 * and the parent option and level they belong to.
 */
public class FilterMenuBuilder {

    final List<String> items = new ArrayList<>();
    int selected = -1;
    int parentId;
    int level;

    public void setItems(List<?> items, int selected, int parentId, int level) {
        this.items.clear();
        for (Object item : items) {
            this.items.add(String.valueOf(item));
        }
        this.selected = selected;
        this.parentId = parentId;
        this.level = level;
    }
}
