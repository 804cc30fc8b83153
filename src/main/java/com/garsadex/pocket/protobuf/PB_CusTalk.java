/*
 * Wire protobuf message for one customer talk entry. Each public field is bound to the tag in its
 * @ProtoField, and an unset field decodes as null. Tags 6–9 and 16–20 are not used. atts is a
 * repeated list of PB_Attachment messages.
 */
package com.garsadex.pocket.protobuf;

import com.garsadex.pocket.protobuf.attachment.PB_Attachment;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 单个客户说说数据块
 */
public final class PB_CusTalk extends Message {

	/** 说说id */
	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public Long tkid;

	/** 发送id */
	@ProtoField(tag = 2, type = Message.Datatype.INT64)
	public Long did;

	/** 创建者 */
	@ProtoField(tag = 3, type = Message.Datatype.INT64)
	public Long uid;

	/** 群组id */
	@ProtoField(tag = 4, type = Message.Datatype.INT64)
	public Long gid;

	/** 版本号 */
	@ProtoField(tag = 5, type = Message.Datatype.INT32)
	public Integer ver;

	@ProtoField(tag = 10, type = Message.Datatype.INT64)
	public Long crdid;

	/** 客户id */
	@ProtoField(tag = 11, type = Message.Datatype.INT64)
	public Long cusid;

	/** 说说内容 */
	@ProtoField(tag = 12, type = Message.Datatype.STRING)
	public String content;

	/** 附件列表 */
	@ProtoField(tag = 13, label = Message.Label.REPEATED)
	public List<PB_Attachment> atts;

	/** 业务员id */
	@ProtoField(tag = 14, type = Message.Datatype.INT64)
	public Long saleid;

	@ProtoField(tag = 15, type = Message.Datatype.INT64)
	public Long sms_uid;
	// 发布时间
	@ProtoField(tag = 21, type = Message.Datatype.INT64)
	public Long publish_time;

	/**
	 * Encoding follows tags, not source order, so del_time (23) sitting above modify_time (22)
	 * changes nothing on the wire.
	 */
	@ProtoField(tag = 23, type = Message.Datatype.INT64)
	public Long del_time;
	
	// 最后修改时间
	@ProtoField(tag = 22, type = Message.Datatype.INT64)
	public Long modify_time;

}
