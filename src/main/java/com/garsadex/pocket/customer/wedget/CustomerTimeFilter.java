package com.garsadex.pocket.customer.wedget;

/**
 * The time ranges the customer list is filtered by: created, followed, obtained and modified.
 */
public class CustomerTimeFilter {

	/** A time range; 0 for an open end. */
	public static class TimeRange {
		public long start;
		public long end;

		public void setRange(long start, long end) {
			this.start = start;
			this.end = end;
		}
	}

	private final TimeRange createTime = new TimeRange();
	private final TimeRange followTime = new TimeRange();
	private final TimeRange obtainTime = new TimeRange();
	private final TimeRange modifyTime = new TimeRange();

	public TimeRange getCustomerCreateTime() {
		return createTime;
	}

	public TimeRange getCustomerFollowTime() {
		return followTime;
	}

	public TimeRange getCustomerObtainTime() {
		return obtainTime;
	}

	public TimeRange getCustomerModifyTime() {
		return modifyTime;
	}
}
