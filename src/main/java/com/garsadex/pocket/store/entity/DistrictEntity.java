package com.garsadex.pocket.store.entity;

/**
 * A district of the area tree, with its streets.
 */
public class DistrictEntity {

	public String name;
	public StreetEntity[] streets;

	public StreetEntity[] getStreets() {
		return streets;
	}
}
