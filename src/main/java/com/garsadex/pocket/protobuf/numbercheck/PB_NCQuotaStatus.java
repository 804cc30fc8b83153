/*
 * Two codes, 1 and 2, telling whether quota is enough or insufficient. PB_NCConfirmTestInfoRsp
 * carries this value, and the _VAL constants repeat the codes.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.ProtoEnum;

public enum PB_NCQuotaStatus
{
	NC_QUOTA_ENOUGH(1),
	NC_QUOTA_INSUFFICIENT(2);
	
	private final int value;
	
	public static final int NC_QUOTA_ENOUGH_VAL = 1;
	public static final int NC_QUOTA_INSUFFICIENT_VAL = 2;
	
	private PB_NCQuotaStatus(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
