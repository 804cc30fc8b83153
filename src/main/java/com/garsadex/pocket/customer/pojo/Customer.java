package com.garsadex.pocket.customer.pojo;

import com.garsadex.pocket.common.pojo.IsDelete;

import java.io.Serializable;
import java.util.List;

/**
 * A customer: its name, address (free text and structured), follow step and contacts.
 */
public class Customer implements Serializable {
	private static final long serialVersionUID = 1L;

	public long id;
	public String name;
	public String addr;
	public StandardAddress stdAddress;
	public String followLevel;
	public List<CusContact> contacts;

	/** A contact of the customer. */
	public static class CusContact implements Serializable {
		private static final long serialVersionUID = 1L;

		public String name;
		public List<String> mobiles;
		public List<String> phones;
		public List<String> wechatList;
	}

	/** Whether the customer was deleted. */
	public IsDelete isDelete = IsDelete.NO;
}
