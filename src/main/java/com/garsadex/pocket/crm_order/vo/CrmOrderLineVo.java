package com.garsadex.pocket.crm_order.vo;

import java.io.Serializable;

/**
 * A row of an order list: the order and its customer's name.
 */
public class CrmOrderLineVo implements Serializable {
	private static final long serialVersionUID = 1L;

	public Order order;
	public String customerName;

	/** An order: its id, title, amount (yuan) and time. */
	public static class Order implements Serializable {
		private static final long serialVersionUID = 1L;

		public long serverId;
		public String name;
		public double amount;
		public long time;
	}
}
