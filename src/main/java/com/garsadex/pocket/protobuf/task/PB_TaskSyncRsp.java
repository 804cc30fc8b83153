package com.garsadex.pocket.protobuf.task;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 变化的任务及当前版本
 */
public final class PB_TaskSyncRsp extends Message
{

	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public Long version;

	@ProtoField(tag = 2, label = Message.Label.REPEATED)
	public List<PB_TaskInfo> tasks;

}
