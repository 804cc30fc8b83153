package com.garsadex.pocket.store.entity;

/**
 * A city of the area tree, with its districts.
 */
public class CityEntity {

	public String name;
	public DistrictEntity[] districts;

	public DistrictEntity[] getDistricts() {
		return districts;
	}
}
