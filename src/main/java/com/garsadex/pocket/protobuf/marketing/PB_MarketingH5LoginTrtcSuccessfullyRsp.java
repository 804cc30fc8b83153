/*
 * Reply to the trtc-connected request. It carries a result code under tag 1 and error text under
 * tag 2.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 客户连接上了trtc
 */
public final class PB_MarketingH5LoginTrtcSuccessfullyRsp extends Message {

	public PB_MarketingH5LoginTrtcSuccessfullyRsp(){
	}
	
	/**
	 * Boxed Integer, so an unset result stays null instead of reading as 0.
	 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public String errmsg;

}
