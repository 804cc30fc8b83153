package com.garsadex.pocket.filter.logic;

import java.util.ArrayList;
import java.util.List;

/**
 * One filter of a filter bar: its type (which the screen keys on), the title its face shows, how
 * its options are picked (selectType) and the options.
 */
public class FilterItem<T> {

    public int type;

    public String title;

    public int selectType;

    public List<T> options = new ArrayList<>();
}
