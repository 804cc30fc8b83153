package com.garsadex.pocket.widget.filterbar;

/**
 * The base of the filter bar's selections.
 */
public abstract class BaseFilterSelection implements FilterSelection {
}
