package com.garsadex.pocket.customer.callback;

import com.garsadex.pocket.customer.pojo.Customer;
import com.garsadex.pocket.customer.pojo.CustomerAttrFilter;
import com.garsadex.pocket.customer.pojo.CustomerInfoFilter;

/**
 * Takes a duplicate check's query: the customer as entered and the conditions on other fields.
 */
public interface CustomerQueryCallback {

	void onQueryCustomer(Customer customer, CustomerInfoFilter infoFilter, CustomerAttrFilter attrFilter);
}
