/*
 * Request asking whether the current user holds the permission named by permit_type, which is one
 * of the PB_MarketingPermitType codes.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 当前用户是否有权限
 */
public final class PB_MarketingHasPermitReq extends Message {
	
	public PB_MarketingHasPermitReq(){
	}
	
	@ProtoField(tag = 1, type = Datatype.ENUM)
	public PB_MarketingPermitType permit_type;
	
}
