package com.garsadex.pocket.store.entity;

/**
 * A price row of a product: up to count members for price (in hundredths), and its text.
 */
public class EnterpriseScaleItem {

	public int count;
	public long price;
	public String text;
}
