package com.garsadex.pocket.common.pojo;

/**
 * A file of the store (e.g. a product picture), known by its key; toString gives the key the
 * picture loaders and caches take.
 */
public class StoreAttachment {

	private final String key;

	private StoreAttachment(String key) {
		this.key = key;
	}

	public static StoreAttachment create(String key) {
		return new StoreAttachment(key);
	}

	@Override
	public String toString() {
		return key;
	}
}
