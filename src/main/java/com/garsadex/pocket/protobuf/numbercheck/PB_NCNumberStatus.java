/*
 * Status codes 1 to 6 for a checked number: active, unoccupied, inactive and danger, plus the KP
 * two-star and three-star levels. Each has a matching _VAL int constant for switches.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.ProtoEnum;

public enum PB_NCNumberStatus
{
	NC_NS_ACTIVE(1),
	NC_NS_UNOCCUPIED(2),
	NC_NS_INACTIVE(3),
	NC_NS_DANGER(4),
	NC_NS_KP_TWO_STAR(5),	
	NC_NS_KP_THREE_STAR(6);
	
	private final int value;
	
	public static final int NC_NS_ACTIVE_VAL = 1;
	public static final int NC_NS_UNOCCUPIED_VAL = 2;
	public static final int NC_NS_INACTIVE_VAL = 3;
	public static final int NC_NS_DANGER_VAL = 4;
	public static final int NC_NS_KP_TWO_STAR_VAL = 5;	
	public static final int NC_NS_KP_THREE_STAR_VAL = 6;
	
	private PB_NCNumberStatus(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
	
}
