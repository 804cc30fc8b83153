/*
 * Reply to the trtc refusal. It has a result code under tag 1 and error message text under tag 2.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 拒绝trtc通话请求
 */
public final class PB_MarketingH5RefusesTrtcRsp extends Message {
	
	public PB_MarketingH5RefusesTrtcRsp(){
	}

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public String errmsg;

}
