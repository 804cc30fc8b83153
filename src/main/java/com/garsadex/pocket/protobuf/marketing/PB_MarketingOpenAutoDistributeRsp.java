/*
 * Reply to the auto-assignment check. It has a result code, and open is true when the rule is
 * switched on.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 是否开启自动分配规则
 */
public final class PB_MarketingOpenAutoDistributeRsp extends Message {
	
	public PB_MarketingOpenAutoDistributeRsp(){
	}

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;

    @ProtoField(tag = 2, type = Datatype.BOOL)
    public Boolean open;
}
