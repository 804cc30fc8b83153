/*
 * Wire enum of sort orders for customer lists, each given an explicit tag rather than its
 * position. Most orders come as a pair of directions, but the tags are not contiguous and not in
 * declaration order. The *_VAL constants give the same tags as plain ints.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

public enum PB_CustmSortType {
	/**
	 * Constants are declared in direction pairs, so ordinal() does not follow the tags:
	 * CST_FOLLOW_TIME_ASC has ordinal 0 but tag 11, and code must convert through the ProtoEnum
	 * tag or the *_VAL constants, never ordinal().
	 */
	@ProtoEnum(11) CST_FOLLOW_TIME_ASC,
	@ProtoEnum(1) CST_FOLLOW_TIME,
	@ProtoEnum(6) CST_CREATE_TIME_ASC,
	@ProtoEnum(2) CST_CREATE_TIME,
	@ProtoEnum(7) CST_MODIFY_TIME_ASC,
	@ProtoEnum(3) CST_MODIFY_TIME,
	@ProtoEnum(15) CST_LAST_FOLLOW_TIME_ASC,
	@ProtoEnum(5) CST_LAST_FOLLOW_TIME,
	/**
	 * Tag offsets between partners are not uniform: follow time 1 and 11, create time 2 and 6,
	 * modify time 3 and 7, last follow time 5 and 15, distance 4 and 14.
	 */
	@ProtoEnum(4) CST_LOCATION_DISTANCE,
	@ProtoEnum(14) CST_LOCATION_DISTANCE_DESC,
	@ProtoEnum(9) CST_PLAN_RECYCLE_TIME_ASC,
	@ProtoEnum(10) CST_PLAN_RECYCLE_TIME_DESC,
	/**
	 * From here the tags run in consecutive pairs, 20 through 31; tags 12, 13 and 16 to 19 are
	 * unused.
	 */
	@ProtoEnum(20) CST_ENTRY_PS_TIME_ASC,
	@ProtoEnum(21) CST_ENTRY_PS_TIME_DESC,
	@ProtoEnum(22) CST_FIRST_FOLLOW_TIME_ASC,
	@ProtoEnum(23) CST_FIRST_FOLLOW_TIME_DESC,
	@ProtoEnum(24) CST_FIRST_LEGWORK_TIME_ASC,
	@ProtoEnum(25) CST_FIRST_LEGWORK_TIME_DESC,
	@ProtoEnum(26) CST_LAST_CALL_TIME_ASC,
	@ProtoEnum(27) CST_LAST_CALL_TIME_DESC,
	@ProtoEnum(28) CST_LAST_CONNECT_TIME_ASC,
	@ProtoEnum(29) CST_LAST_CONNECT_TIME_DESC,
	@ProtoEnum(30) CST_LAST_TRANSACTION_TIME_ASC,
	@ProtoEnum(31) CST_LAST_TRANSACTION_TIME_DESC,
	@ProtoEnum(8) CST_FOLLOW_LFLLOW_DESC
	;
	
	/**
	 * Each constant repeats a tag from above; they are listed by value except that 15 comes before
	 * 14, and a new enum value gets no int constant unless one is added here.
	 */
	public static final int CST_FOLLOW_TIME_VAL = 1;
	public static final int CST_CREATE_TIME_VAL = 2;
	public static final int CST_MODIFY_TIME_VAL = 3;
	public static final int CST_LOCATION_DISTANCE_VAL = 4;
	public static final int CST_LAST_FOLLOW_TIME_VAL = 5;
	public static final int CST_CREATE_TIME_ASC_VAL = 6;
	public static final int CST_MODIFY_TIME_ASC_VAL = 7;
	public static final int CST_FOLLOW_LFLLOW_DESC_VAL = 8;
	public static final int CST_PLAN_RECYCLE_TIME_ASC_VAL = 9;
	public static final int CST_PLAN_RECYCLE_TIME_DESC_VAL = 10;
	public static final int CST_FOLLOW_TIME_ASC_VAL = 11;
	public static final int CST_LAST_FOLLOW_TIME_ASC_VAL = 15;
	public static final int CST_LOCATION_DISTANCE_DESC_VAL = 14;
	public static final int CST_ENTRY_PS_TIME_ASC_VAL = 20;
	public static final int CST_ENTRY_PS_TIME_DESC_VAL = 21;
	public static final int CST_FIRST_FOLLOW_TIME_ASC_VAL = 22;
	public static final int CST_FIRST_FOLLOW_TIME_DESC_VAL = 23;
	public static final int CST_FIRST_LEGWORK_TIME_ASC_VAL = 24;
	public static final int CST_FIRST_LEGWORK_TIME_DESC_VAL = 25;
	public static final int CST_LAST_CALL_TIME_ASC_VAL = 26;
	public static final int CST_LAST_CALL_TIME_DESC_VAL = 27;
	public static final int CST_LAST_CONNECT_TIME_ASC_VAL = 28;
	public static final int CST_LAST_CONNECT_TIME_DESC_VAL = 29;
	public static final int CST_LAST_TRANSACTION_TIME_ASC_VAL = 30;
	public static final int CST_LAST_TRANSACTION_TIME_DESC_VAL = 31;

}
