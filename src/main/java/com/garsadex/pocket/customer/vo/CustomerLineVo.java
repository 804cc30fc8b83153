package com.garsadex.pocket.customer.vo;

import java.io.Serializable;
import java.util.List;

/**
 * A row of a customer list: the customer's id and name, whether the member follows it or is
 * copied, its public sea (0 for none), its followers and its contacts.
 */
public class CustomerLineVo implements Serializable {
	private static final long serialVersionUID = 1L;

	public long customer;
	public String customerName;
	public boolean isCCToMe;
	public boolean isFollowed;
	public long custmSeaId;
	public List<String> followers;
	public List<CustomerLineContactVo> contactVoList;

	/** Rows of the same customer are equal. */
	@Override
	public boolean equals(Object o) {
		return o instanceof CustomerLineVo && ((CustomerLineVo) o).customer == customer;
	}

	@Override
	public int hashCode() {
		return (int) (customer ^ (customer >>> 32));
	}

	/** A contact shown in the row. */
	public static class CustomerLineContactVo implements Serializable {
		private static final long serialVersionUID = 1L;

		public String contactName;
		public List<String> contactMobiles;
		public List<String> contactPhones;
		public List<String> contactWechats;
	}
}
