package com.garsadex.pocket.customer.vo;

import java.util.List;

/**
 * The customers per stage of the progress field (-5: the follow levels, else a label group), with
 * the total.
 */
public class ProgressAnalysisVo {

	public long fieldId;
	public long totalCount;
	public List<ProgressItem> items;

	/** One stage's customers; sorted by count, largest first. */
	public static class ProgressItem implements Comparable<ProgressItem> {
		public long id;
		public String name;
		public long count;

		@Override
		public int compareTo(ProgressItem other) {
			return Long.compare(other.count, count);
		}
	}
}
