/*
 * Request that reads a single clue, identified by its 64-bit id.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 读取线索
 */
public final class PB_MarketingReadClueReq extends Message {
	
	public PB_MarketingReadClueReq(){
	}

	@ProtoField(tag = 1, type = Datatype.INT64)
	public Long id;
	
}
