package com.garsadex.pocket.custmsea.proto;

/**
 * A public sea (pool of customers no one follows). Equal when the ids are.
 */
public class CustmSea {

	public long sId;
	public String name;

	@Override
	public boolean equals(Object o) {
		return o instanceof CustmSea && ((CustmSea) o).sId == sId;
	}

	@Override
	public int hashCode() {
		return (int) (sId ^ (sId >>> 32));
	}
}
