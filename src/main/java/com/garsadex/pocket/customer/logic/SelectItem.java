package com.garsadex.pocket.customer.logic;

/**
 * An option of a select field: the text it shows.
 */
public interface SelectItem {

	String getStringValue();
}
