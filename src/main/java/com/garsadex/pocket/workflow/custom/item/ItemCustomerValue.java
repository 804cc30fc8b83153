package com.garsadex.pocket.workflow.custom.item;

/**
 * A customer chosen in a customer field: its id and name.
 */
public class ItemCustomerValue {

	public long id;
	public String name;

	public ItemCustomerValue() {
	}

	public ItemCustomerValue(long id, String name) {
		this.id = id;
		this.name = name;
	}
}
