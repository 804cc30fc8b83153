package com.garsadex.pocket.store.vo;

/**
 * What the store says of the company's smart phone (phone sale) purchase: info is null while it
 * was not bought.
 */
public class PhoneSaleVo {

	public String info;
}
