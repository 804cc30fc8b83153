package com.garsadex.pocket.store.entity;

/**
 * A province of the area tree, with its cities.
 */
public class ProvinceEntity {

	public String name;
	public CityEntity[] cities;

	public CityEntity[] getCities() {
		return cities;
	}
}
