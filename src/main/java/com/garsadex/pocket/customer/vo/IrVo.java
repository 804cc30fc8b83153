package com.garsadex.pocket.customer.vo;

/**
 * The customers about to go to the public sea: how many, and the token their list is asked with.
 */
public class IrVo {

	public int count;
	public String recommendData;
}
