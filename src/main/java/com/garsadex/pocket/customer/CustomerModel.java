package com.garsadex.pocket.customer;

import com.garsadex.pocket.customer.pojo.CustomerLabelDoc.CustomerLabelRecord;
import com.garsadex.pocket.customer.wedget.CustomerTimeFilter;

import java.util.List;

/**
 * The customer list's state: its time filter and the labels it filters by.
 */
public class CustomerModel {

	private final Object timeFilter = new CustomerTimeFilter();
	private List<CustomerLabelRecord> labelRecords;

	public Object getTimeFilter() {
		return timeFilter;
	}

	public List<CustomerLabelRecord> getLabelRecords() {
		return labelRecords;
	}

	public void setLabelRecords(List<CustomerLabelRecord> labelRecords) {
		this.labelRecords = labelRecords;
	}
}
