package com.garsadex.pocket.store.entity;

/**
 * A street of the area tree.
 */
public class StreetEntity {

	public String name;
}
