package com.garsadex.pocket.logics.list.query;

/**
 * What a paged load asks for; cursor is where the next page starts (0 for the first).
 */
public class ListQuery<T, R> {

	public long cursor;
}
