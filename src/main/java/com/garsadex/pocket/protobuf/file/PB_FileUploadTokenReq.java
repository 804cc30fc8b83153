package com.garsadex.pocket.protobuf.file;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 请求文件上传凭证
 */
public final class PB_FileUploadTokenReq extends Message
{

	/** 文件的存储 key */
	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String key;

	/** 文件大小（字节） */
	@ProtoField(tag = 2, type = Message.Datatype.INT64)
	public Long size;

	/** 文件用途，UploadClassType 的名字 */
	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public String class_type;

	@ProtoField(tag = 4, type = Message.Datatype.INT32)
	public Integer category;

}
