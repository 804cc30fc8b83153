/*
 * Lists the external platforms an account can come from, coded 0 to 4. Unlike PB_MMType, the codes
 * start at zero, so 0 is the real value PB_MOA_WECHAT.
 */
package com.garsadex.pocket.protobuf.marketingcommon;

import com.squareup.wire.ProtoEnum;

public enum PB_MoaExternalPlatformEnum
{
	PB_MOA_WECHAT(0),
	PB_MOA_MICRO_BLOG(1),
	PB_MOA_QQ(2),
	PB_MOA_QQ_ZONE(3),
	PB_MOA_BROWSER_NOR(4);

	private final int value;

	public static final int PB_MOA_WECHAT_VAL = 0;
	public static final int PB_MOA_MICRO_BLOG_VAL = 1;
	public static final int PB_MOA_QQ_VAL = 2;
	public static final int PB_MOA_QQ_ZONE_VAL = 3;
	public static final int PB_MOA_BROWSER_NOR_VAL = 4;

	private PB_MoaExternalPlatformEnum(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return this.value;
	}
}
