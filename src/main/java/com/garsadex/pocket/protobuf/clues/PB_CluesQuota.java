/*
 * Wire message with an int64 pid and two int32 values, dayQuota and monthQuota, at tags 1 to 3.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CluesQuota extends Message {

	@ProtoField(tag = 1, type = Datatype.INT64)
	public Long pid;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public Integer dayQuota;

	@ProtoField(tag = 3, type = Datatype.INT32)
	public Integer monthQuota;

}
