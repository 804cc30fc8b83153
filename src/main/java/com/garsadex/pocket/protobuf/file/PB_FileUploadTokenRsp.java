package com.garsadex.pocket.protobuf.file;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 文件上传凭证
 */
public final class PB_FileUploadTokenRsp extends Message
{

	/** 上传凭证；文件已在存储中时为空 */
	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String token;

	/** 上传域名，为空时由存储选择 */
	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String upload_host;

}
