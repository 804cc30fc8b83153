/*
 * Reply to the clue read. It carries only a result code and error text, with no clue data.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 读取线索
 */
public final class PB_MarketingReadClueRsp extends Message {
	
	public PB_MarketingReadClueRsp(){
	}

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public String errmsg;
}
