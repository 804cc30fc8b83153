package com.garsadex.pocket.logics.filterbar;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of a filter bar: its kind, its options and the option picked.
 */
public class FilterItem {

    /** What the tab filters by; the screen gives the numbers their meaning. */
    public int type;
    public String title;
    public List<Object> options = new ArrayList<Object>();
    public int selectedIndex;
}
