package com.garsadex.pocket.customer.vo;

import com.garsadex.pocket.customer.pojo.CustomerAttr;
import com.garsadex.pocket.customer.pojo.CustomerLabelDoc.CustomerLabelRecord;
import com.garsadex.pocket.customer.pojo.CustomerProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer form's setup: the fixed fields (never shown in the setup), the fields shown there
 * (contactAttrs, customer fields among them), all fields (infoAttrs), the custom fields of
 * customer and contact, and the label groups.
 */
public class CustomerAttrVo {

	public List<CustomerAttr> fixedAttrs = new ArrayList<CustomerAttr>();
	public List<CustomerAttr> contactAttrs = new ArrayList<CustomerAttr>();
	public List<CustomerAttr> infoAttrs = new ArrayList<CustomerAttr>();
	public List<CustomerProperty> customerProperties = new ArrayList<CustomerProperty>();
	public List<CustomerProperty> contactProperties = new ArrayList<CustomerProperty>();
	public List<CustomerLabelRecord> labelRecords = new ArrayList<CustomerLabelRecord>();

	/** A short account for the log: how many of each. */
	public String toLog() {
		return "fixed=" + fixedAttrs.size() + " attrs=" + contactAttrs.size() + " customerProps=" + customerProperties.size()
				+ " contactProps=" + contactProperties.size() + " labels=" + labelRecords.size();
	}
}
