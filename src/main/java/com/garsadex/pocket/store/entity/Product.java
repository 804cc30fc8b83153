package com.garsadex.pocket.store.entity;

import java.util.HashMap;

/**
 * A store product. Its contents are free-form as the store gives them (numbers are Double, lists
 * ArrayList, objects Map), e.g. "items": the price rows [{cnt, price, text}].
 */
public class Product {

	public HashMap<String, Object> contents;

	public HashMap<String, Object> getContents() {
		return contents;
	}
}
