package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 查询云电话余量响应
 */
public final class PB_CloudPhoneGetOverageRsp extends Message {

	/** 余量 */
	@ProtoField(tag = 1, type = Datatype.INT64)
	public Long overage;

}
