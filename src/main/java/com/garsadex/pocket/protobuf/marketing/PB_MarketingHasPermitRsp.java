/*
 * Reply to the permission check. It has a result code, and permit is true when the user holds the
 * asked permission.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 当前用户是否有权限
 */
public final class PB_MarketingHasPermitRsp extends Message {

	public PB_MarketingHasPermitRsp(){
	}
	
	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;

    @ProtoField(tag = 2, type = Datatype.BOOL)
    public Boolean permit;
}
