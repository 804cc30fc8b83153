package com.garsadex.pocket.logics.list.listener;

import com.garsadex.pocket.logics.list.query.ListQuery;

/**
 * Makes the query of a paged load and fills in what the screen has chosen.
 */
public interface ListDataListener<T, R> {

	ListQuery<T, R> newQueryParams();

	ListQuery<T, R> fillQueryParams(ListQuery<T, R> params);
}
