package com.garsadex.pocket.salesopp.vo;

/**
 * Why a change was made, with the map position it names (if any).
 */
public class ReasonInfo {

	public String text;
	public String location;
}
