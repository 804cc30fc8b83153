/*
 * Wire enum of four statistics periods, day, week, month and year, tagged 1 to 4 with no zero tag,
 * each mirrored by a *_VAL constant.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

public enum PB_CustmStatTimePeriod {

	@ProtoEnum(1) CSTP_DAYLY,
	@ProtoEnum(2) CSTP_WEEKLY,
	@ProtoEnum(3) CSTP_MONTHLY,
	@ProtoEnum(4) CSTP_ANNUALLY;
	
	public static final int CSTP_DAYLY_VAL = 1;
	public static final int CSTP_WEEKLY_VAL = 2;
	public static final int CSTP_MONTHLY_VAL = 3;
	public static final int CSTP_ANNUALLY_VAL = 4;
}
