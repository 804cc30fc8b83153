/*
 * Expiration choices sent in PB_NCSetExpirationTimeReq. The first four codes equal the day counts
 * in their names (15, 30, 45, 60), NC_ET_PERMANENT has its own code, and a _VAL constant mirrors
 * each one.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.ProtoEnum;

public enum PB_NCExpirationTime
{
	NC_ET_FIFTEEN_DAYS(15),
	NC_ET_THIRTY_DAYS(30),
	NC_ET_FORTY_FIVE_DAYS(45),
	NC_ET_SIXTY_DAYS(60),
	NC_ET_PERMANENT(99999);
	
	private final int value;
	
	public static final int NC_ET_FIFTEEN_DAYS_VAL = 15;
	public static final int NC_ET_THIRTY_DAYS_VAL = 30;
	public static final int NC_ET_FORTY_FIVE_DAYS_VAL = 45;
	public static final int NC_ET_SIXTY_DAYS_VAL = 60;
	public static final int NC_ET_PERMANENT_VAL = 99999;
	
	private PB_NCExpirationTime(int value)
	{
		this.value = value;
	}
	
	public int getValue()
	{
		return value;
	}
}
