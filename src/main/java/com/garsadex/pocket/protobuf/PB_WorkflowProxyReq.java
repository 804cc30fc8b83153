package com.garsadex.pocket.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 工作流代理请求
 */
public final class PB_WorkflowProxyReq extends Message {

	/** 带参数的请求url */
	@ProtoField(tag = 1, type = Datatype.STRING)
	public String url_param;

	/** POST请求体(json字符串), GET请求不填 */
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String post_body;

}
