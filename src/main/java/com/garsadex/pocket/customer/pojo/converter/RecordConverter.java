package com.garsadex.pocket.customer.pojo.converter;

import com.garsadex.pocket.customer.pojo.CustomerLabelDoc.CustomerLabelRecord;
import com.garsadex.pocket.customer.pojo.LabelWrapper;

/**
 * Turns a label record into the value a filter selection holds: a label tree with its children.
 */
public class RecordConverter {

	public LabelWrapper convert(CustomerLabelRecord record) {
		LabelWrapper wrapper = new LabelWrapper(record);
		if (record.childCustomerLabels != null) {
			for (CustomerLabelRecord child : record.childCustomerLabels) {
				wrapper.getChildren().add(new LabelWrapper(wrapper, child));
			}
		}
		return wrapper;
	}
}
