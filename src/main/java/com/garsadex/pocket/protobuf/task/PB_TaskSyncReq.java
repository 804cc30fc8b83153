package com.garsadex.pocket.protobuf.task;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 同步任务：取 since 版本之后变化的任务
 */
public final class PB_TaskSyncReq extends Message
{

	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public Long since;

}
