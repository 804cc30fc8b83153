package com.garsadex.pocket.salesopp.vo;

/**
 * A member or group a record is visible to.
 */
public class VisibleRangeVo {

	public long id;
	public String name;
}
