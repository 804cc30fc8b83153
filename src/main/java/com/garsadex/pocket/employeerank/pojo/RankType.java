package com.garsadex.pocket.employeerank.pojo;

/**
 * What staff are ranked by: new customers, follow-ups, or orders.
 */
public final class RankType {

	public static final int INCREASE = 1;
	public static final int FOLLOW = 2;
	public static final int ORDER = 3;

	private RankType() {
	}
}
