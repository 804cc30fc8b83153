package com.garsadex.pocket.customer.pojo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * The customer labels: groups of labels (records), each with its child labels.
 */
public class CustomerLabelDoc {

	/** One label: its id, the id it came from (for copied labels) and its name. */
	public static class CustomerLabel implements Serializable {
		private static final long serialVersionUID = 1L;

		public long id;
		public String oriId;
		public String name;
	}

	/**
	 * A label in the tree: type 1 copied labels, type 4 time ranges (startTime/endTime); a record
	 * with children opens into them. Two records are equal when their labels have the same id
	 * and name.
	 */
	public static class CustomerLabelRecord implements Serializable {
		private static final long serialVersionUID = 1L;

		public CustomerLabel customerLabel;
		public List<CustomerLabelRecord> childCustomerLabels;
		public int type;
		public long startTime;
		public long endTime;

		public int getType() {
			return type;
		}

		public boolean isExpandable() {
			return childCustomerLabels != null && !childCustomerLabels.isEmpty();
		}

		public long getStartTime() {
			return startTime;
		}

		public long getEndTime() {
			return endTime;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof CustomerLabelRecord)) {
				return false;
			}
			CustomerLabel other = ((CustomerLabelRecord) o).customerLabel;
			if (customerLabel == null || other == null) {
				return customerLabel == other;
			}
			return customerLabel.id == other.id && Objects.equals(customerLabel.name, other.name);
		}

		@Override
		public int hashCode() {
			return customerLabel == null ? 0 : (int) customerLabel.id;
		}

		@Override
		public String toString() {
			return customerLabel == null || customerLabel.name == null ? "" : customerLabel.name;
		}
	}
}
