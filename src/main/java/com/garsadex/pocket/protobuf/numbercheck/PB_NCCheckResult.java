/*
 * Outcome of one number-check task, stored in PB_NCTaskList.result. Finished, waiting and failed
 * are coded 1 to 3, with matching _VAL constants for int switches.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.ProtoEnum;

public enum PB_NCCheckResult
{
	NC_CHECK_FINISHED(1),
	NC_CHECK_WAITING(2),
	NC_CHECK_FAILED(3);
	
	private final int value;
	
	public static final int NC_CHECK_FINISHED_VAL = 1;
	public static final int NC_CHECK_WAITING_VAL = 2;
	public static final int NC_CHECK_FAILED_VAL = 3;	
	
	private PB_NCCheckResult(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
	
}
