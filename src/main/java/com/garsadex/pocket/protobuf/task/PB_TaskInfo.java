package com.garsadex.pocket.protobuf.task;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 任务
 */
public final class PB_TaskInfo extends Message
{

	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public Long server_id;

	/** 父任务 id，顶层任务为 0 */
	@ProtoField(tag = 2, type = Message.Datatype.INT64)
	public Long parent_server_id;

	/** 任务状态，Task.TaskStatue 的名字 */
	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public String status;

	/** 是否由本人接收 */
	@ProtoField(tag = 4, type = Message.Datatype.BOOL)
	public Boolean accepted;

	@ProtoField(tag = 5, type = Message.Datatype.INT64)
	public Long created_time;

	/** 完成序号，未完成为 0 */
	@ProtoField(tag = 6, type = Message.Datatype.INT64)
	public Long finish_id;

}
