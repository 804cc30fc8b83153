package com.garsadex.pocket.protobuf.attachment;

import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 附件数据块
 */
public final class PB_Attachment extends Message {

	/** 附件类型 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer type;

	/** 附件内容 */
	@ProtoField(tag = 2, type = Datatype.BYTES)
	public ByteString value;

}
