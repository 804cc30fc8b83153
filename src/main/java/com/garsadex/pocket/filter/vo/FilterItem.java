package com.garsadex.pocket.filter.vo;

/**
 * A filter of the older filter bars, known by its id (the type) and showing label on its face.
 */
public class FilterItem extends com.garsadex.pocket.filter.logic.FilterItem<String> {

    public String label;
}
