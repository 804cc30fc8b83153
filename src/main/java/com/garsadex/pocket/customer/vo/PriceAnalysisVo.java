package com.garsadex.pocket.customer.vo;

import java.util.List;

/**
 * The orders per label of the price label group: count and amount (cents), with the totals.
 */
public class PriceAnalysisVo {

	public List<PriceItem> items;
	public long totalAmount;
	public long totalCount;

	/** One label's orders; sorted by amount, largest first. */
	public static class PriceItem implements Comparable<PriceItem> {
		public long id;
		public String name;
		public long count;
		public long amount;

		@Override
		public int compareTo(PriceItem other) {
			return Long.compare(other.amount, amount);
		}
	}
}
